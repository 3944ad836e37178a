/*
 * Shows recommended items in a vertical list, first from a JSON copy kept in preferences and then
 * from the server. onViewCreated parses the cached copy and draws it. requestPageData fetches the
 * list, overwrites that copy under the same key and redraws. Because both paths share one key,
 * each successful fetch becomes the initial content the next time the view is created. Loading
 * more pages is not supported.
 */
package com.caltenex.kjshenqi.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.RecommendPageAdapter
import com.caltenex.kjshenqi.base.BaseDataFragment
import com.caltenex.kjshenqi.entity.pageDataEntity.RecommendDataEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.ShowDataService
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.api.RefreshLayout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShowRecommendDataFragment: BaseDataFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_show_recommend_data, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turns off nested scrolling, so the RecyclerView does not pass its scrolls to a
        // nested-scrolling parent.
        getView()!!.findViewById<RecyclerView>(R.id.listView)?.isNestedScrollingEnabled = false
        // Show the cached list until fresh data arrives
        try {
            // The default "[]" gives an empty list on first use. Malformed JSON throws, is only
            // logged and leaves the list without an adapter.
            val indexData = Gson().fromJson<List<RecommendDataEntity>>(
                ConfigUtil.preferences().getString("ShowRecommendDataFragment", "[]"),
                object : TypeToken<List<RecommendDataEntity>>() {}.type
            )
            initViews(indexData)
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }
    
    override fun requestPageData(refreshLayout: RefreshLayout?, isRefresh: Boolean) {
        // Builds a service from the shared Retrofit instance on every call. The same request
        // serves both refresh and load more, and isRefresh only decides which animation is closed
        // on failure.
        RetrofitUtil.getDefaultRetrofit().create(ShowDataService::class.java)
            .indexRecommendContent().enqueue(object : Callback<ApiResponse<List<RecommendDataEntity>>> {
                override fun onFailure(
                    call: Call<ApiResponse<List<RecommendDataEntity>>>,
                    t: Throwable
                ) {
                    LogUtils.e(t.message)
                    // On failure, load more finishes after a 1000 ms delay, is marked unsuccessful
                    // and does not set the no-more-data flag.
                    if (isRefresh) {
                        refreshLayout?.finishRefresh(false)
                    } else {
                        refreshLayout?.finishLoadMore(1000, false, false)
                    }
                }
    
                override fun onResponse(
                    call: Call<ApiResponse<List<RecommendDataEntity>>>,
                    response: Response<ApiResponse<List<RecommendDataEntity>>>
                ) {
                    // A missing body or null data leaves the cache untouched and finishes the
                    // refresh layout as failed.
                    response.body()?.let { result ->
                        result.data?.let { datalist ->
                            ConfigUtil.editor()
                                .putString("ShowRecommendDataFragment", Gson().toJson(datalist))
                                .apply()
                            // The list is saved before it is drawn, so a later onViewCreated
                            // starts from this result.
                            initViews(datalist)
                            refreshLayout?.finishRefresh(true)
                        }
                    } ?: refreshLayout?.finishRefresh(false)
                }
                
            })
    }

    /**
     * Does nothing, so this list never pages beyond what requestPageData returns.
     */
    override fun loadMore(refreshLayout: RefreshLayout?) {
    }
    
    /**
     * Each call sets a new layout manager and adapter, so the latest list fully replaces the shown
     * one. Without a view or a context it does nothing.
     */
    private fun initViews(dataList: List<RecommendDataEntity>) {
        val ctx = context ?: return
        // The RecyclerView is looked up on each use, so a recreated view is picked up.
        view?.findViewById<RecyclerView>(R.id.listView)?.layoutManager =
            LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
        view?.findViewById<RecyclerView>(R.id.listView)
            ?.adapter = RecommendPageAdapter(ctx, dataList)
    }
}
