/*
 * Shows the server's bubble background pictures in a three-column grid. A tap stores the picture
 * URL in the shared MessageEvent.update_Bubble_Bg object and posts that same object on EventBus,
 * so subscribers read the value from the event. The list is fetched once from BubbleService.getBg
 * on the fragment's first load; until it answers, or if it fails, the grid stays empty.
 */
package com.caltenex.kjshenqi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseFragment
import com.caltenex.kjshenqi.entity.BubbleAboutEntity
import com.caltenex.kjshenqi.entity.pageDataEntity.DataPageEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.BubbleService
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.caltenex.kjshenqi.utils.MessageEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The recommended pictures of the bubble background picker (BubbleBgActivity, second page): a tap
 * posts the picture's URL as MessageEvent.update_Bubble_Bg.
 */
class BubbleBgImgFragment : BaseFragment() {

    /**
     * Each cell loads its picture into ivImg through GlideImageLoader2 and shows the name under
     * it; the adapter starts with no data.
     */
    private val adapter = object : BaseQuickAdapter<BubbleAboutEntity, BaseViewHolder>(R.layout.item_bubble_about) {
        override fun convert(holder: BaseViewHolder, item: BubbleAboutEntity) {
            GlideImageLoader2.loadImage(context, item.img, holder.getView<ImageView>(R.id.ivImg))
            holder.setText(R.id.tvName, item.name)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.item_vp_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rv = view.findViewById<RecyclerView>(R.id.recyclerView)
        rv.layoutManager = GridLayoutManager(context, 3)
        rv.adapter = adapter
        // The URL is written into the shared event before posting, so a later tap, or the colour
        // page that uses the same object, overwrites the earlier value.
        adapter.setOnItemClickListener { _, _, position ->
            MessageEvent.update_Bubble_Bg.data = adapter.data[position].img
            EventBus.getDefault().post(MessageEvent.update_Bubble_Bg)
        }
    }

    override fun onFragmentFirstLoad() {
        RetrofitUtil.getDefaultRetrofit().create(BubbleService::class.java).getBg()
            .enqueue(object : Callback<ApiResponse<DataPageEntity<BubbleAboutEntity>>> {
                override fun onResponse(call: Call<ApiResponse<DataPageEntity<BubbleAboutEntity>>>,
                                        response: Response<ApiResponse<DataPageEntity<BubbleAboutEntity>>>) {
                    // Only the inner page list is used; a null body, data or list leaves the grid
                    // as it was.
                    response.body()?.data?.data?.let { adapter.setList(it) }
                }

                // A failed request is ignored here, leaving whatever the grid already shows.
                override fun onFailure(call: Call<ApiResponse<DataPageEntity<BubbleAboutEntity>>>, t: Throwable) {}
            })
    }
}
