/*
 * Handles the server reply for the user's head pendant: status 200 with data shows the pendant
 * area and loads the data as its background image, status 200 with no data hides the area, and any
 * other status shows a toast.
 */
package com.caltenex.kjshenqi.activity

import android.util.Log
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.utils.MyToast
import kotlinx.android.synthetic.main.activity_head_pendant.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 查询用户头像挂件，有挂件时显示，否则隐藏
 */
class HeadPendantCallback(private val activity: HeadPendantActivity) :Callback<ApiResponse<Any>> {
    override fun onFailure(call: Call<ApiResponse<Any>>?, t: Throwable) {
        // A network failure is only logged, so the pendant area keeps whatever visibility the
        // layout gave it.
        LogUtils.e(t)
    }

    override fun onResponse(call: Call<ApiResponse<Any>>?, response: Response<ApiResponse<Any>>) {
        val data = response.body()?.data
        Log.d("hhhh", "-------主页挂件" + data)
        // This is the status inside ApiResponse, not the HTTP code; a null body yields a null
        // status, so the request is treated as failed and the toast is shown.
        if (response.body()?.status == 200) {
            if (data != null) {
                activity.rl_head_pendant.visibility = View.VISIBLE
                Glide.with(activity.getContext())
                    .asBitmap()
                    .load(data)
                    .into(HeadPendantBackgroundTarget(activity))
            } else {
                activity.rl_head_pendant.visibility = View.GONE
            }
        } else {
            MyToast.showToast("获取数据失败")
        }
    }
}
