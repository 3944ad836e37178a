/*
 * Sends user feedback. The submit button reads the text box, refuses blank text, and posts the
 * text through FeedbackService.feedback together with the Android ID, the app version name and the
 * device model. The screen closes only on a reply whose status is 200. Any other reply keeps it
 * open and shows the server's message or a fallback toast.
 */
package com.caltenex.kjshenqi.activity

import android.os.Build
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.FeedbackService
import com.caltenex.kjshenqi.utils.MyToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 意见反馈: sends the text with the device it came from (FeedbackService.feedback).
 */
class FeedbackActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            val content = findViewById<EditText>(R.id.etContent).text.toString()
            // isBlank also rejects text made only of spaces or newlines, so such text never
            // reaches the server.
            if (content.isBlank()) {
                MyToast.showToast("请输入反馈内容")
                return@setOnClickListener
            }
            RetrofitUtil.getDefaultRetrofit().create(FeedbackService::class.java)
                .feedback(content, DeviceUtils.getAndroidID(), AppUtils.getAppVersionName(), Build.MODEL)
                .enqueue(object : Callback<ApiResponse<String>> {
                    override fun onResponse(call: Call<ApiResponse<String>>, response: Response<ApiResponse<String>>) {
                        // A null body counts as failure, as does any other status. For example,
                        // status 500 with msg null shows 反馈失败.
                        if (response.body()?.status == 200) {
                            MyToast.showToast("反馈成功")
                            finish()
                        } else {
                            MyToast.showToast(response.body()?.msg ?: "反馈失败")
                        }
                    }

                    // A transport failure keeps the screen and its text, so the user can submit
                    // again.
                    override fun onFailure(call: Call<ApiResponse<String>>, t: Throwable) {
                        MyToast.showToast("反馈失败")
                    }
                })
        }
    }
}
