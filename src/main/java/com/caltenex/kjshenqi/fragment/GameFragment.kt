/*
 * Shows a paged grid of games plus a banner and a row of top functions, fed by two Retrofit calls
 * to GameService. On first load, onFragmentFirstLoad fetches the page config and starts a content
 * refresh. Pull-to-refresh repeats both calls, while load-more fetches only the next content page.
 * The content callback either replaces or appends grid items, advances the shared page counter and
 * sets the no-more-data flag. The items from a refresh are also cached as JSON in ConfigUtil's
 * preferences.
 */
package com.caltenex.kjshenqi.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.GameFunctionAdapter
import com.caltenex.kjshenqi.adapter.GameGridViewAdapter
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.base.BaseDataFragment
import com.caltenex.kjshenqi.entity.pageDataEntity.GameFragmentDataEntity
import com.caltenex.kjshenqi.entity.pageDataEntity.GameFunctionEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.GameService
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.view.MyGridView
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GameFragment: BaseDataFragment() {
    companion object {
        const val titleName = "小游戏"
        const val GameTag = "GameFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_game, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPageView()
        // the first load is onFragmentFirstLoad's: loading here too moved the page index on twice
    }

    private fun initPageView() {
        // The grid starts with an empty adapter so the content callback finds a
        // GameGridViewAdapter to refresh or append to; otherwise its as? cast yields null and the
        // results are not shown.
        this.requireView().findViewById<MyGridView>(R.id.gameGridView).adapter = GameGridViewAdapter(activity as Context,ArrayList())

        this.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.apply {
            // A refresh reloads both the paged grid and the banner/top-function config, whereas
            // the load-more listener below asks only for the next content page.
            this.setOnRefreshListener {
                this@GameFragment.refreshData(it)
                this@GameFragment.requestGameConfigData()
            }
        }
        this.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.apply {
            this.setOnLoadMoreListener {
                this@GameFragment.loadMore(it)
            }
        }
    }

    override fun onFragmentFirstLoad() {
        requestGameConfigData()
        refreshData(this.requireView().findViewById(R.id.refreshLayout))
    }

    /**
     * Both refreshes and load-more requests go through this single content request, with isRefresh
     * choosing whether the grid is replaced or extended.
     */
    override fun requestPageData(refreshLayout: RefreshLayout?, isRefresh: Boolean) {
        requestGameContentByPageCount(refreshLayout, isRefresh)
    }

    private fun requestGameContentByPageCount(refreshLayout: RefreshLayout?, isRefresh: Boolean){
        RetrofitUtil.getDefaultRetrofit().create(GameService::class.java)
            .gameContentByPage(page,rows)
            .enqueue(object : Callback<ApiResponse<Any>> {
                override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                    t.printStackTrace()
                    this@GameFragment.requestFailure(refreshLayout, isRefresh)
                }
                override fun onResponse(
                    call: Call<ApiResponse<Any>>,
                    response: Response<ApiResponse<Any>>
                ) {
                    // The response's data is untyped here, so it is cast to a list of string-keyed
                    // maps; a missing body or data gives null.
                    val gameEntityList: List<Map<String, String?>>? = response.body()?.data as List<Map<String, String?>>?

                    LogUtils.d(response, gameEntityList)

                    // A null list is handled like a network failure, through the base class's
                    // requestFailure.
                    if (gameEntityList == null){
                        this@GameFragment.requestFailure(refreshLayout, isRefresh)
                        return
                    }

                    // An empty batch leaves the adapter and the page counter untouched and only
                    // sets the no-more-data flag.
                    if (gameEntityList.isEmpty()){
                        refreshLayout?.setNoMoreData(true)
                    } else {
                        if (isRefresh) {
                            // Only refreshed results are written, so the cached
                            // "GameFragmentEntities" JSON holds the latest first batch and never
                            // the appended pages.
                            ConfigUtil.editor().putString("GameFragmentEntities", Gson().toJson(gameEntityList)).apply()
                        }
                        if (isRefresh) {
                            refreshLayout?.finishRefresh(true)
                            (this@GameFragment.view?.findViewById<MyGridView>(R.id.gameGridView)?.adapter as? GameGridViewAdapter)?.refreshData(gameEntityList)
                        } else {
                            refreshLayout?.finishLoadMore(true)
                            (this@GameFragment.view?.findViewById<MyGridView>(R.id.gameGridView)?.adapter as? GameGridViewAdapter)?.addData(gameEntityList)
                        }
                        // A short batch means the end: if rows were 10, a batch of 7 sets
                        // no-more-data, while a batch of 10 keeps load-more enabled.
                        refreshLayout?.setNoMoreData(gameEntityList.size != rows)
                        // page advances only after a non-empty batch, so the next load-more asks
                        // for the following page.
                        page += 1
                    }
                }
            })
    }

    private fun requestGameConfigData() {
        RetrofitUtil.getDefaultRetrofit().create(GameService::class.java)
            .gameIndex()
            .enqueue(object : Callback<ApiResponse<GameFragmentDataEntity>> {
                // Config failures are only logged, so the banner and top functions keep whatever
                // they last showed.
                override fun onFailure(call: Call<ApiResponse<GameFragmentDataEntity>>, t: Throwable) {
                    t.printStackTrace()
                }
                override fun onResponse(call: Call<ApiResponse<GameFragmentDataEntity>>, response: Response<ApiResponse<GameFragmentDataEntity>>) {
                    val gameFragmentEntity: GameFragmentDataEntity? = response.body()?.data
                    if (gameFragmentEntity != null) {
                        this@GameFragment.updatePage(gameFragmentEntity)
                    }
                }
            })
    }

    private fun updatePage(gameFragmentEntity: GameFragmentDataEntity? = null) {
        // The view check covers a response that arrives after the fragment's view is gone, since
        // requireView would then throw.
        if (gameFragmentEntity != null && view != null){
            (activity as? BaseActivity)?.initBannerView(this.requireView().findViewById(R.id.gameBanner),gameFragmentEntity.gameBanner)
            initTopFunction(gameFragmentEntity.topFunction)
        }
    }

    private fun initTopFunction(topFunction: ArrayList<GameFunctionEntity>?) {
        // A null list becomes an empty adapter, which clears the top-function grid.
        this.requireView().findViewById<MyGridView>(R.id.gameFunctionView).adapter = GameFunctionAdapter(requireContext(), topFunction ?: ArrayList())
    }


}
