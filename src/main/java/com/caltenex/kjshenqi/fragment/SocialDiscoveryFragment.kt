/*
 * Extends the recommend list with type 0 and puts a horizontal RecyclerView of circles above the
 * posts as the adapter's header. On first load the parent's load runs first, then the first ten
 * circles are fetched once. They are shown behind an extra entry with id -1 at the front.
 */
package com.caltenex.kjshenqi.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caltenex.kjshenqi.adapter.SocialHomeCircleAdapter
import com.caltenex.kjshenqi.entity.BasePageEntity
import com.caltenex.kjshenqi.entity.SocialCircleEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.SocialService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 发现: the hot circles in a row ("热门话题" first, opening all circles) above the newest posts
 * (SocialFragment's first page).
 */
class SocialDiscoveryFragment : SocialRecommendFragment() {
    override val type = 0
    private val circleAdapter = SocialHomeCircleAdapter(ArrayList())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated so the parent's setup of adapter comes first; inside
        // apply, adapter resolves to the new RecyclerView's own adapter, not the fragment's.
        adapter.addHeaderView(RecyclerView(view.context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = circleAdapter
        })
    }

    override fun onFragmentFirstLoad() {
        super.onFragmentFirstLoad()
        RetrofitUtil.getDefaultRetrofit().create(SocialService::class.java).getCircle(1, 10)
            .enqueue(object : Callback<ApiResponse<BasePageEntity<SocialCircleEntity>>> {
                override fun onResponse(
                    call: Call<ApiResponse<BasePageEntity<SocialCircleEntity>>>,
                    response: Response<ApiResponse<BasePageEntity<SocialCircleEntity>>>
                ) {
                    val list = response.body()?.data?.list ?: return
                    // The id -1 entry is put in front of the server's circles, so ten circles fill
                    // eleven slots; a null body, data or list keeps the row empty.
                    circleAdapter.setList(listOf(SocialCircleEntity(id = -1)) + list)
                }

                // A failed circle request is ignored, so the header row stays empty while the
                // posts still load.
                override fun onFailure(call: Call<ApiResponse<BasePageEntity<SocialCircleEntity>>>, t: Throwable) {}
            })
    }
}
