/*
 * Base for module pages: subclasses supply the layout, adapter, cache key and request. On first
 * load the fragment shows the cached modules before asking the server. A reply with status 200 and
 * data replaces both the cache and the list, then reruns onFragmentSeeChange(true) if the fragment
 * is visible. Other replies and failures leave the cached list on screen.
 */
package com.caltenex.kjshenqi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.PagePetModuleAdapter
import com.caltenex.kjshenqi.base.BaseFragment
import com.caltenex.kjshenqi.cache.CacheManager
import com.caltenex.kjshenqi.entity.pageDataEntity.ModuleEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A page of modules (ActivitiesFragment): shows the modules cached under dataCacheKey at once,
 * then those the page's request answers, and caches them.
 */
abstract class PetsFragment : BaseFragment() {

    abstract val dataCacheKey: String

    abstract val adapter: PagePetModuleAdapter

    abstract fun getRequestCall(): Call<ApiResponse<MutableList<ModuleEntity>?>>

    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The subclass layout must hold a RecyclerView with id recyclerView; otherwise the lookup
        // finds nothing and setting its layout manager fails.
        val rootView = inflater.inflate(getLayoutId(), container, false)
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        return rootView
    }

    override fun onFragmentFirstLoad() {
        // The cache is read as an array and turned into a mutable list for the adapter; when
        // fromJson gives null, nothing is shown until the request answers.
        CacheManager.fromJson(dataCacheKey, Array<ModuleEntity>::class.java)?.let {
            adapter.setList(it.toMutableList())
        }
        getRequestCall().enqueue(object : Callback<ApiResponse<MutableList<ModuleEntity>?>> {
            override fun onResponse(
                call: Call<ApiResponse<MutableList<ModuleEntity>?>>,
                response: Response<ApiResponse<MutableList<ModuleEntity>?>>
            ) {
                val data = response.body()?.data
                if (response.body()?.status == 200 && data != null) {
                    CacheManager.putCache(dataCacheKey, data)
                    adapter.setList(data)
                    // The page's own check (red points) runs again on the new modules
                    if (isVisible) onFragmentSeeChange(true)
                }
            }

            override fun onFailure(call: Call<ApiResponse<MutableList<ModuleEntity>?>>, t: Throwable) {
                LogUtils.e(t.message)
            }
        })
    }
}
