/*
 * Pages wallpapers of one type from ShowDataService.indexTagContent into a grid, using
 * BaseDataFragment's page, rows and isNoMoreData. The reply arrives as an untyped list and is
 * turned into WallpaperEntity objects by a Gson round trip. A refresh replaces the adapter's data
 * and a load-more appends to it.
 */
package com.caltenex.kjshenqi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.WallpaperGridViewAdapter
import com.caltenex.kjshenqi.base.BaseDataFragment
import com.caltenex.kjshenqi.entity.WallpaperEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.ShowDataService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.api.RefreshLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 壁纸页的一页：type 为 allPaper（全部）、indexWallPaper（静态）或 wallPaperTrenOrder（动态）的壁纸网格
 */
class ShowWallpaperDataFragment : BaseDataFragment() {
    companion object {
        fun newInstance(type: String): ShowWallpaperDataFragment {
            val fragment = ShowWallpaperDataFragment()
            fragment.arguments = Bundle().apply { putString("type", type) }
            return fragment
        }
    }

    private var adapter: WallpaperGridViewAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_show_wallpaper_data, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = WallpaperGridViewAdapter(requireContext(), ArrayList())
        view.findViewById<GridView>(R.id.gridView).adapter = adapter
    }

    override fun onFragmentFirstLoad() {
        refreshData(null)
    }

    override fun requestPageData(refreshLayout: RefreshLayout?, isRefresh: Boolean) {
        // Load-more after a short page stops here without a request; a refresh always goes
        // through.
        if (!isRefresh && isNoMoreData) {
            refreshLayout?.finishLoadMoreWithNoMoreData()
            return
        }
        // The page number sent is page as it currently stands, on a refresh too; a missing type
        // falls back to allPaper.
        RetrofitUtil.getDefaultRetrofit().create(ShowDataService::class.java)
            .indexTagContent(arguments?.getString("type") ?: "allPaper", page, rows)
            .enqueue(object : Callback<ApiResponse<List<Any>>> {
                override fun onFailure(call: Call<ApiResponse<List<Any>>>, t: Throwable) {
                    LogUtils.e(t.message)
                    requestFailure(refreshLayout, isRefresh)
                }

                override fun onResponse(call: Call<ApiResponse<List<Any>>>, response: Response<ApiResponse<List<Any>>>) {
                    val data = response.body()?.data
                    // A status other than 200 or null data counts as a failure, leaving the grid
                    // and page unchanged.
                    if (response.body()?.status != 200 || data == null) {
                        requestFailure(refreshLayout, isRefresh)
                        return
                    }
                    // Gson reads untyped list items as maps, so the items are written back to JSON
                    // and read again as WallpaperEntity, using a TypeToken for the generic list
                    // type.
                    val gson = Gson()
                    val wallpapers: MutableList<WallpaperEntity> =
                        gson.fromJson(gson.toJson(data), object : TypeToken<MutableList<WallpaperEntity>>() {}.type)
                    if (isRefresh) adapter?.refreshData(wallpapers) else adapter?.addData(wallpapers)
                    // page advances after each successful request; with rows 20, a reply of 20
                    // keeps paging open and a reply of 12 ends it.
                    page++
                    isNoMoreData = wallpapers.size < rows
                    if (isRefresh) refreshLayout?.finishRefresh(true) else refreshLayout?.finishLoadMore(true)
                }
            })
    }
}
