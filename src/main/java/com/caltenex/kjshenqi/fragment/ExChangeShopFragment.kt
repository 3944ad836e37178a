/*
 * Lists the items of one exchange-shop page in a three-column grid, using the skin adapter for
 * type 568 and the pet adapter otherwise. Once the view exists, the fragment registers on EventBus
 * and loads at once. Each ExChangeShopeEvent triggers a reload, and each successful load replaces
 * the list and posts the user's universal fragment count as an updateFragmentCount message.
 * Registration lasts from onViewCreated to onDestroyView, so reloads happen only while the view
 * exists.
 */
package com.caltenex.kjshenqi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.ExChangePetFragmentModuleAdapter
import com.caltenex.kjshenqi.adapter.ExChangePetFragmentSkinAdapter
import com.caltenex.kjshenqi.entity.QueryFrageMentEntity
import com.caltenex.kjshenqi.entity.QueryFrageMentItemEntity
import com.caltenex.kjshenqi.entity.event.ExChangeShopeEvent
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.UserService
import com.caltenex.kjshenqi.utils.MessageEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 碎片商店的一页: the pets (type 567) or skins (568) to exchange for universal fragments; reloads
 * after an exchange (ExChangeShopeEvent) and tells the shop the user's universal fragments
 * (MessageEvent.updateFragmentCount).
 */
class ExChangeShopFragment(private val type: Int, val title: String) : Fragment() {
    /**
     * Starting list handed to the adapter; later loads go through adapter.setList.
     */
    private val items: MutableList<QueryFrageMentItemEntity> = mutableListOf()
    /**
     * type is fixed by the constructor, so the adapter is chosen once per fragment; every type
     * other than 568, 567 included, gets the pet adapter.
     */
    private val adapter: BaseQuickAdapter<QueryFrageMentItemEntity, BaseViewHolder> =
        if (type == 568) ExChangePetFragmentSkinAdapter(R.layout.item_exchange_shop, items, null)
        else ExChangePetFragmentModuleAdapter(R.layout.item_exchange_shop, items, null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_exchange_shop, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = GridLayoutManager(context, 3)
        list.adapter = adapter
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice, so the two must stay matched when the view is recreated.
        EventBus.getDefault().register(this)
        refreshData()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    fun refreshData() {
        RetrofitUtil.getDefaultRetrofit().create(UserService::class.java)
            .queryFrageMent(type)
            .enqueue(object : Callback<ApiResponse<QueryFrageMentEntity>> {
                override fun onFailure(call: Call<ApiResponse<QueryFrageMentEntity>>, t: Throwable) {
                    LogUtils.e(t)
                }

                override fun onResponse(call: Call<ApiResponse<QueryFrageMentEntity>>, response: Response<ApiResponse<QueryFrageMentEntity>>) {
                    // No body or no data ends the call without touching the list or the count.
                    val data = response.body()?.data ?: return
                    adapter.setList(data.list ?: mutableListOf())
                    // A new MessageEvent is built from updateFragmentCount's message rather than
                    // reusing the shared object, and a missing count is sent as "0".
                    EventBus.getDefault().post(MessageEvent(MessageEvent.updateFragmentCount.message, data.universalFragment ?: "0"))
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExChangeShopeEvent(event: ExChangeShopeEvent) {
        // Runs on the main thread; every registered shop page reloads on each exchange, whatever
        // its type.
        refreshData()
    }
}
