/*
 * Handles the reply to a change request. When the body carries data, it copies the new aid, image
 * id and image URL into the activity's current entity and zeroes its shake count. It then loads
 * the new image into ivMangHe. Otherwise it shows the server's msg or a fallback text, and network
 * failures warn and log.
 */
package com.caltenex.kjshenqi.activity

import android.widget.ImageView
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.entity.MangHeEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import es.dmoral.toasty.Toasty
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ChangeOneCallback(
    private val activity: MangHeDetailActivity
) : Callback<ApiResponse<MangHeEntity>> {
    override fun onFailure(call: Call<ApiResponse<MangHeEntity>>, t: Throwable) {
        Toasty.warning(MyApplication.context, "更换失败，请稍后再试").show()
        LogUtils.e(t)
    }

    override fun onResponse(call: Call<ApiResponse<MangHeEntity>>, response: Response<ApiResponse<MangHeEntity>>) {
        // A null body and a body with null data both fall through to the else branch.
        val data = response.body()?.data
        if (data != null) {
            // With a null entity the fields stay as they were, but the new image is still shown.
            activity.entity?.apply {
                aid = data.aid
                mangheImgId = data.mangheImgId
                mangheImg = data.mangheImg
                // Zeroing shake gives the new box a fresh shake count; ShakeClickListener compares
                // this value with shakeCount.
                shake = 0
            }
            // The image is set from the loader's callback, and only when a drawable actually
            // arrives, so a failed load keeps the old picture.
            GlideImageLoader2.loadImage(activity, data.mangheImg, activity.findViewById(R.id.ivMangHe), false, 0, null, false, {
                if (it != null) {
                    activity.findViewById<ImageView>(R.id.ivMangHe).setImageDrawable(it)
                }
            }, false)
            Toasty.normal(MyApplication.context, "更换成功").show()
        } else {
            Toasty.warning(MyApplication.context, response.body()?.msg ?: "更换失败，请稍后再试").show()
        }
    }

}
