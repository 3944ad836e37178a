/*
 * Sends a report for a post or a user. The "type" and "targetId" extras and the typed reason go in
 * one map to SocialService.report. The screen closes only once the server answers with status 200;
 * any other answer or a network failure shows a toast and keeps the screen open for another try.
 */
package com.caltenex.kjshenqi.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.SocialService
import com.caltenex.kjshenqi.utils.MyToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reports a post ("type" "0") or a user: extras "type" and "targetId"; the reason is sent with
 * them and the screen closes when the report is taken.
 */
class ReportActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report)
        // A missing type defaults to "0", the post kind, and a missing target becomes an empty id.
        val type = intent.getStringExtra("type") ?: "0"
        val targetId = intent.getStringExtra("targetId") ?: ""
        findViewById<TextView>(R.id.tv_report_target).text = "举报对象：$targetId"
        findViewById<View>(R.id.iv_close).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_report_submit).setOnClickListener {
            val content = findViewById<EditText>(R.id.et_report_content).text.toString().trim()
            // Reasons that are blank after trimming are refused before any request is made.
            if (content.isEmpty()) {
                MyToast.showToast("请填写举报原因")
                return@setOnClickListener
            }
            RetrofitUtil.getDefaultRetrofit().create(SocialService::class.java)
                .report(mapOf("type" to type, "targetId" to targetId, "content" to content))
                .enqueue(object : Callback<ApiResponse<Any>> {
                    override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
                        if (response.body()?.status == 200) {
                            MyToast.showToast("举报成功")
                            finish()
                        } else {
                            // A refusal keeps the screen open, toasting the server's msg when
                            // there is one, so the user can edit and resend.
                            MyToast.showToast(response.body()?.msg ?: "举报失败")
                        }
                    }

                    override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                        MyToast.showToast("举报失败")
                    }
                })
        }
    }
}
