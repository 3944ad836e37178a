/*
 * Dialog that shows the new-user coin reward and claims it from the server when the confirm image
 * is tapped. The claim opens the shared loading dialog, calls getNewGift asynchronously and closes
 * the loader in both outcomes. Only success stores gotNewerGifts in the config preferences and
 * dismisses; on failure the dialog stays open for another try.
 */
package com.caltenex.kjshenqi.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.UserService
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.umeng.analytics.MobclickAgent
import es.dmoral.toasty.Toasty
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 新人礼物发放弹窗
 */
class NewerGifts(private var mContext: Context,private val coinNum :String) : Dialog(mContext, R.style.Dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_newer_gifts)
        MobclickAgent.onEvent(context, "newer_dialog_show")
        // Outside taps are ignored, but setCancelable is not called, so the back key can still
        // close the dialog without claiming.
        setCanceledOnTouchOutside(false)
        val textView:TextView? = findViewById<TextView>(R.id.textView)
        textView?.let {
            // For coinNum "50" the label reads 萌币+50; views are looked up as nullable, so a
            // missing id just skips that binding.
            it.text = "萌币+${coinNum}"
        }
        val confirmBtn:ImageView? = findViewById<ImageView>(R.id.confirmBtn)
        confirmBtn?.let { it.setOnClickListener { onConfirmClick() } }
    }

    private fun onConfirmClick() {
        // Returns before any event or request when ClickUtils.isDoubleClick() returns true.
        if (ClickUtils.isDoubleClick())return
        MobclickAgent.onEvent(context, "newer_dialog_getgift")
        LoadingDialog.showLoadingDialog(mContext)
        RetrofitUtil.getDefaultRetrofit().create(UserService::class.java).getNewGift()
            .enqueue(object : Callback<ApiResponse<Any>> {
                override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                    MobclickAgent.onEvent(context, "newer_dialog_getgift_error")
                    Toasty.error(MyApplication.context, "领取新人礼物失败").show()
                    LoadingDialog.closeLoadingDialog()
                }

                override fun onResponse(
                    call: Call<ApiResponse<Any>>,
                    response: Response<ApiResponse<Any>>
                ) {
                    // Only the server's success marks the gift as received and closes the dialog;
                    // a refusal goes the failure's way, so the user can tap again.
                    if (response.body()?.status != 200) return onFailure(call, Throwable(response.body()?.msg))
                    ConfigUtil.editor().putBoolean("gotNewerGifts", true).apply()
                    MobclickAgent.onEvent(context, "newer_dialog_getgift_success")
                    Toasty.success(MyApplication.context, "领取新人礼物成功").show()
                    LoadingDialog.closeLoadingDialog()
                    dismiss()
                }
            })
    }
}
