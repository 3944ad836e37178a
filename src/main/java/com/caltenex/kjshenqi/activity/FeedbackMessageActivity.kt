/*
 * Fetches the user's feedback and its replies through FeedbackService.queryReply and writes them
 * as one block of text into the content view of the title-and-list layout. An empty list shows
 * 无消息. A missing list or a transport failure shows a toast instead.
 */
package com.caltenex.kjshenqi.activity

import android.os.Bundle
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.entity.FeedbackReplyEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.FeedbackService
import com.caltenex.kjshenqi.utils.MyToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 系统消息 (MsgCenterActivity, MyInfoFragment): the user's feedback with the replies to it
 * (FeedbackService.queryReply; reading them marks them read).
 */
class FeedbackMessageActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_title_list)
        findViewById<TextView>(R.id.titleText).text = "系统消息"
        RetrofitUtil.getDefaultRetrofit().create(FeedbackService::class.java).queryReply()
            .enqueue(object : Callback<ApiResponse<List<FeedbackReplyEntity>>> {
                override fun onResponse(call: Call<ApiResponse<List<FeedbackReplyEntity>>>, response: Response<ApiResponse<List<FeedbackReplyEntity>>>) {
                    // The elvis returns from onResponse after the toast, so no text is set when
                    // data is null; the server's msg is preferred over 获取失败.
                    val list = response.body()?.data ?: return MyToast.showToast(response.body()?.msg ?: "获取失败")
                    // A null or empty replyContent counts as not yet answered. For example, advice
                    // A with no reply and advice B answered ok give 反馈：A, 等待回复, a blank line, then
                    // 反馈：B and 回复（replytime）：ok.
                    findViewById<TextView>(R.id.contentText).text = if (list.isEmpty()) "无消息" else
                        list.joinToString("\n\n") { "反馈：${it.advice}\n" + if (it.replyContent.isNullOrEmpty()) "等待回复" else "回复（${it.replytime}）：${it.replyContent}" }
                }

                override fun onFailure(call: Call<ApiResponse<List<FeedbackReplyEntity>>>, t: Throwable) {
                    MyToast.showToast("获取失败")
                }
            })
    }
}
