/*
 * Fills a ranking card from a ChatModuleEntity. The first item of extrData supplies the featured
 * pet image and name, and the whole extrData list fills a vertical RecyclerView through
 * ChatModuleRankAdapter.
 */
package com.caltenex.kjshenqi.view.chatmodule

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.ChatModuleRankAdapter
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.entity.pageDataEntity.ChatModuleEntity
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import kotlinx.android.synthetic.main.view_rank_module.view.*

class RankModuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    data: ChatModuleEntity? = null
) : LinearLayout(context, attrs, defStyleAttr) {

    private val view = View.inflate(context,R.layout.view_rank_module,this)

    init {
        setData(data)
    }
    fun setData(data: ChatModuleEntity? = null) {
        if (data != null) {
            // An empty extrData list returns before any binding, so the title and list keep
            // whatever they showed before.
            if (data.extrData.isEmpty()) {
                return
            }
            view.tvTitle.text = data.title
            // The cast requires the first element to be a PetEntity, or it throws
            // ClassCastException.
            val entity = data.extrData[0] as PetEntity
            GlideImageLoader2.loadImage(context,entity.previewImageUrl,view.ivPet,false)
            view.tvPetName.text = entity.name
            view.rvContent.layoutManager = LinearLayoutManager(context)
            // The adapter gets the full list, including the pet already shown above it. A new
            // layout manager and adapter are created on every call.
            view.rvContent.adapter = ChatModuleRankAdapter(data.extrData)
        }
    }
}
