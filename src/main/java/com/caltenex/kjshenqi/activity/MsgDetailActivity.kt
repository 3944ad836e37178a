/*
 * Pages through one kind of message, comments or likes, chosen by the "type" extra, into a
 * RecyclerView. onCreate sets up the adapter and fetches page 1. Each load-more event raises page
 * and calls requestData again, whose callback replaces the list on page 1 or appends to it
 * otherwise. A short page ends loading, and a failure lowers page again so the next load-more asks
 * for the same page.
 */
package com.caltenex.kjshenqi.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.MsgDetailAdapter
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.entity.BasePageEntity
import com.caltenex.kjshenqi.entity.MsgDetailEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.SocialService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The message list of one kind (extra "type": 567 comments on the user's posts, 568 likes), 10 a
 * page, loading the next page at the end of the list.
 */
class MsgDetailActivity : BaseActivity() {
    private var type = 567
    /**
     * Page last asked for: it starts at 1 and is raised by the load-more listener before each
     * further request.
     */
    private var page = 1
    private lateinit var adapter: MsgDetailAdapter

    companion object {
        @JvmStatic
        fun startActivity(context: Context, type: Int) {
            context.startActivity(Intent(context, MsgDetailActivity::class.java).putExtra("type", type))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_msg_detail)
        type = intent.getIntExtra("type", 567)
        // Type 568 titles the screen as likes, and any other type, including the default 567, as
        // comments.
        findViewById<TextView>(R.id.tv_msg_title).text = if (type == 568) "点赞" else "评论"
        findViewById<View>(R.id.iv_close).setOnClickListener { finish() }
        adapter = MsgDetailAdapter(type, ArrayList())
        adapter.loadMoreModule.setOnLoadMoreListener {
            page++
            requestData()
        }
        findViewById<RecyclerView>(R.id.rv_msg).apply {
            layoutManager = LinearLayoutManager(this@MsgDetailActivity)
            adapter = this@MsgDetailActivity.adapter
        }
        requestData()
    }

    private fun requestData() {
        RetrofitUtil.getDefaultRetrofit().create(SocialService::class.java)
            .getMsgDetail(type, page, 10)
            .enqueue(object : Callback<ApiResponse<BasePageEntity<MsgDetailEntity>>> {
                override fun onResponse(
                    call: Call<ApiResponse<BasePageEntity<MsgDetailEntity>>>,
                    response: Response<ApiResponse<BasePageEntity<MsgDetailEntity>>>
                ) {
                    // A missing body or data counts as an empty page.
                    val list = response.body()?.data?.list ?: arrayListOf()
                    // Only page 1 replaces the adapter's list, so every later page is appended
                    // after what is already shown.
                    if (page == 1) adapter.setList(list) else adapter.addData(list)
                    // Fewer than 10 items means the server has no more. For example, 7 items on
                    // page 3 ends load-more, while exactly 10 leaves it open for page 4.
                    if (list.size < 10) adapter.loadMoreModule.loadMoreEnd() else adapter.loadMoreModule.loadMoreComplete()
                }

                override fun onFailure(call: Call<ApiResponse<BasePageEntity<MsgDetailEntity>>>, t: Throwable) {
                    // Undoes the increment made by the load-more listener, so the retry fetches
                    // the same page.
                    page--
                    adapter.loadMoreModule.loadMoreFail()
                }
            })
    }
}
