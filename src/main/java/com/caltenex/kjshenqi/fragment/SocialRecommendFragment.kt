/*
 * Fragment that fills a list from SocialService's paged getDynamicList call, 10 items at a time.
 * One page counter is shared by the load-more listener, refreshData and the response callback.
 * Page 1 replaces the adapter's rows and later pages are appended. A failed request steps the
 * counter back, so the next load-more asks for the same page again. Subclasses change only type to
 * page through a different list.
 */
package com.caltenex.kjshenqi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.SocialListAdapter
import com.caltenex.kjshenqi.base.BaseFragment
import com.caltenex.kjshenqi.entity.BasePageEntity
import com.caltenex.kjshenqi.entity.SocialEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.SocialService
import com.caltenex.kjshenqi.utils.MyToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 推荐: the square's most liked posts (SocialFragment's second page), 10 a page, the next page
 * loaded at the end of the list.
 */
open class SocialRecommendFragment : BaseFragment() {
    /**
     * Sent as the first argument of getDynamicList; a subclass overrides it to fetch another list
     * with the same paging.
     */
    protected open val type = 1
    /**
     * 1-based page number; it is raised before a load-more request and lowered again if that
     * request fails.
     */
    private var page = 1
    protected val adapter = SocialListAdapter(ArrayList())
    private var rvSocial: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_social_list, container, false)
        rvSocial = view.findViewById(R.id.rvSocial)
        rvSocial?.layoutManager = LinearLayoutManager(context)
        rvSocial?.adapter = adapter
        // The counter is incremented before the request; if page 2 fails it drops back to 1, so
        // the next scroll asks for page 2 again.
        adapter.loadMoreModule.setOnLoadMoreListener {
            page++
            requestData()
        }
        return view
    }

    override fun onFragmentFirstLoad() {
        refreshData()
    }

    fun refreshData() {
        page = 1
        requestData()
    }

    /**
     * Scrolls to the top before reloading so the refreshed first page is shown from its start.
     */
    fun slideAndRefresh() {
        rvSocial?.scrollToPosition(0)
        refreshData()
    }

    private fun requestData() {
        RetrofitUtil.getDefaultRetrofit().create(SocialService::class.java)
            .getDynamicList(type, page, 10)
            .enqueue(object : Callback<ApiResponse<BasePageEntity<SocialEntity>>> {
                override fun onResponse(
                    call: Call<ApiResponse<BasePageEntity<SocialEntity>>>,
                    response: Response<ApiResponse<BasePageEntity<SocialEntity>>>
                ) {
                    // A null body (for example an HTTP error) and a body without data both take
                    // the failure branch.
                    val data = response.body()?.data
                    if (data == null) {
                        MyToast.showToast(response.body()?.msg ?: "获取失败")
                        // The guard keeps the counter at 1 or above when a refresh fails.
                        if (page > 1) page--
                        adapter.loadMoreModule.loadMoreFail()
                        return
                    }
                    if (page == 1) adapter.setList(data.list) else adapter.addData(data.list)
                    // Example: total 23, pages of 10, 10 and 3 give 23 rows, so loadMoreEnd stops
                    // further loads; after 20 rows, loadMoreComplete allows the next page.
                    if (adapter.data.size >= data.total) adapter.loadMoreModule.loadMoreEnd() else adapter.loadMoreModule.loadMoreComplete()
                }

                override fun onFailure(call: Call<ApiResponse<BasePageEntity<SocialEntity>>>, t: Throwable) {
                    // Network failures roll the page back like a bad response, but no toast is
                    // shown.
                    if (page > 1) page--
                    adapter.loadMoreModule.loadMoreFail()
                }
            })
    }
}
