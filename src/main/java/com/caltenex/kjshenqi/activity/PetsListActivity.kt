/*
 * Shows a three-column grid of pets for the BannerAdEntity passed in the "data" extra, paging
 * through PetModuleUtils.getPetsByType. Pull-to-refresh reloads page 1 and replaces the list.
 * Load-more requests the next page and appends it. Both paths share the page field, which changes
 * only after a successful response has updated the adapter.
 */
package com.caltenex.kjshenqi.activity

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.PetModuleAdapter
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.entity.BannerAdEntity
import com.caltenex.kjshenqi.entity.GetPetsByType
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.request.RequestListener2
import com.caltenex.kjshenqi.request.utils.PetModuleUtils
import com.caltenex.kjshenqi.utils.ClickUtils
import kotlinx.android.synthetic.main.activity_pets_list.*

class PetsListActivity : BaseActivity() {
    private lateinit var petAdapter: PetModuleAdapter
    // Next page for load-more. Each refresh fetches page 1 and then sets this to 2. Example: a
    // refresh loads page 1 and sets 2, then two load-mores fetch pages 2 and 3, leaving 4.
    private var page = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pets_list)

        // The cast throws if the extra is missing or is not a BannerAdEntity.
        val data = intent.getSerializableExtra("data") as BannerAdEntity
        petAdapter = PetModuleAdapter(R.layout.item_pet_card_layout2, ArrayList(), data.bgImgs, false)
        myToolbar.setTitle(data.title)
        recyclerView.layoutManager = GridLayoutManager(getContext(), 3)
        recyclerView.adapter = petAdapter
        petAdapter.setOnItemClickListener { adapter, _, position ->
            ClickUtils.onPetClick(this, adapter.getItem(position) as PetEntity)
        }

        refreshLayout.setOnLoadMoreListener {
            loadData(data)
        }

        refreshLayout.setOnRefreshListener { loadData(data, true) }

        // Fires the refresh listener, so the first page loads through the same path as a manual
        // pull.
        refreshLayout.autoRefresh()

    }

    private fun loadData(data: BannerAdEntity, refresh: Boolean = false) {
        PetModuleUtils.getPetsByType(
            data.topicKey,
            data.tag,
            if (refresh) 1 else page,
            15,
            listener = object : RequestListener2 {
                override fun onFailure(message: String?) {
                    if (refresh) {
                        refreshLayout.finishRefresh(false)
                    } else {
                        refreshLayout.finishLoadMore(false)
                    }
                }

                override fun onResponse(o: Any?) {
                    val type = o as? GetPetsByType
                    if (refresh) {
                        // The third argument marks "no more data" only when the response cast
                        // succeeds and haveMore is false. A null or wrong-typed response leaves
                        // load-more enabled.
                        refreshLayout.finishRefresh(
                            0,
                            true,
                            type != null && !type.haveMore
                        )
                    } else {
                        refreshLayout.finishLoadMore(
                            0,
                            true,
                            type != null && !type.haveMore
                        )
                    }
                    // If the cast failed, the list and page stay unchanged, so the same page is
                    // requested again next time.
                    type?.also {
                        if (refresh) {
                            petAdapter.setList(it.data!!)
                            page = 2
                        } else {
                            petAdapter.addData(it.data!!)
                            page++
                        }
                    }
                }

            })

    }
}
