/*
 * Pages through one circle's posts. onCreate wires up the list and the refresh layout, then
 * requestData asks SocialService.getCircleDynamic for page `page` with 10 posts. The shared `page`
 * field decides both what is requested and what the reply does: page 1 replaces the adapter's list
 * and ends the refresh, and any later page appends and ends the load-more. A failed load-more
 * steps `page` back, so the next attempt asks for the same page again.
 */
package com.caltenex.kjshenqi.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.CircleListAdapter
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.entity.BasePageEntity
import com.caltenex.kjshenqi.entity.SocialEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.SocialService
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One circle's posts (extra "circleId", a String), 10 a page, with pull-to-refresh and load-more.
 */
class CircleDetailsActivity : BaseActivity() {
    private val adapter = CircleListAdapter(ArrayList())
    /**
     * Next page to request, counted from 1. Refresh resets it to 1, load-more raises it before the
     * request, and the callback reads it to choose between replace and append.
     */
    private var page = 1
    private lateinit var circleId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_circle_details)
        // A missing extra becomes an empty id, which is still sent as the circle id.
        circleId = intent.getStringExtra("circleId") ?: ""
        findViewById<View>(R.id.iv_close).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.rv_circle_posts).apply {
            layoutManager = LinearLayoutManager(this@CircleDetailsActivity)
            adapter = this@CircleDetailsActivity.adapter
        }
        findViewById<SmartRefreshLayout>(R.id.srl_circle_posts).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                requestData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                requestData()
            }
        })
        requestData()
    }

    private fun requestData() {
        val srl = findViewById<SmartRefreshLayout>(R.id.srl_circle_posts)
        RetrofitUtil.getDefaultRetrofit().create(SocialService::class.java)
            .getCircleDynamic(circleId, page, 10)
            .enqueue(object : Callback<ApiResponse<BasePageEntity<SocialEntity>>> {
                override fun onResponse(
                    call: Call<ApiResponse<BasePageEntity<SocialEntity>>>,
                    response: Response<ApiResponse<BasePageEntity<SocialEntity>>>
                ) {
                    // A missing body or data gives an empty list, so a refresh then clears the
                    // adapter and a load-more adds nothing.
                    val list = response.body()?.data?.list ?: arrayListOf()
                    if (page == 1) {
                        adapter.setList(list)
                        srl.finishRefresh()
                    } else {
                        adapter.addData(list)
                        srl.finishLoadMore()
                    }
                }

                override fun onFailure(call: Call<ApiResponse<BasePageEntity<SocialEntity>>>, t: Throwable) {
                    // Undoes the raise from onLoadMore. For example, a failed request for page 3
                    // leaves page at 2, so the next pull asks for 3 again. Both finish calls run
                    // because this callback does not know which gesture started the request.
                    if (page > 1) page--
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }
            })
    }
}
