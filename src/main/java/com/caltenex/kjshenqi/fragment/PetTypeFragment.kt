/*
 * Pages the pets of one type from PetService.animalIndexByType into a grid, using the page, rows
 * and isNoMoreData state kept by BaseDataFragment. The first load calls refreshData(null), so it
 * runs with no refresh layout. A refresh asks for page 1 and clears the list, while load-more asks
 * for the current page and appends.
 */
package com.caltenex.kjshenqi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.PetGridViewAdapter
import com.caltenex.kjshenqi.base.BaseDataFragment
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.PetService
import com.caltenex.kjshenqi.view.MyGridView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One page of the pet home: the pets of one type, a page at a time.
 */
class PetTypeFragment : BaseDataFragment() {

    companion object {
        /**
         * The type string is read back from the arguments on every request; without it an empty
         * type is sent.
         */
        fun newInstance(value: String): PetTypeFragment = PetTypeFragment().apply {
            arguments = Bundle().apply { putString("type", value) }
        }
    }

    private val pets = ArrayList<PetEntity>()
    private var adapter: PetGridViewAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_pet_type, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = PetGridViewAdapter(pets, requireContext())
        view.findViewById<MyGridView>(R.id.petGridView).adapter = adapter
    }

    override fun onFragmentFirstLoad() {
        refreshData(null)
    }

    override fun requestPageData(refreshLayout: RefreshLayout?, isRefresh: Boolean) {
        val type = arguments?.getString("type") ?: ""
        RetrofitUtil.getDefaultRetrofit().create(PetService::class.java)
            .animalIndexByType(type, if (isRefresh) 1 else page, rows)
            .enqueue(object : Callback<ApiResponse<ArrayList<PetEntity>?>> {
                override fun onFailure(call: Call<ApiResponse<ArrayList<PetEntity>?>>, t: Throwable) {
                    LogUtils.e(t)
                    requestFailure(refreshLayout, isRefresh)
                }

                override fun onResponse(call: Call<ApiResponse<ArrayList<PetEntity>?>>, response: Response<ApiResponse<ArrayList<PetEntity>?>>) {
                    val list = response.body()?.data
                    // A null list counts as a failure, so the pets, page and paging state stay
                    // unchanged.
                    if (list == null) {
                        requestFailure(refreshLayout, isRefresh)
                        return
                    }
                    if (isRefresh) pets.clear()
                    pets.addAll(list)
                    // After a refresh page becomes 2; otherwise it steps by one, e.g. a successful
                    // load of page 3 sets page 4.
                    page = (if (isRefresh) 1 else page) + 1
                    // A short page ends paging: with rows 10 a reply of 7 sets no more data, while
                    // a full 10 leaves paging open even if nothing follows.
                    isNoMoreData = list.size < rows
                    adapter?.notifyDataSetChanged()
                    // On the first load refreshLayout is null, so only the grid updates.
                    if (isRefresh) refreshLayout?.finishRefresh(true) else refreshLayout?.finishLoadMore(true)
                    refreshLayout?.setNoMoreData(isNoMoreData)
                }
            })
    }
}
