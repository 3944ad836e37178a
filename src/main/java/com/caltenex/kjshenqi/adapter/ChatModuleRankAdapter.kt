/*
 * Shows a ranking card's entries as a rank number, pet name and preview image. Items are typed
 * Any, and a row whose item is not a PetEntity keeps whatever its recycled view last showed.
 */
package com.caltenex.kjshenqi.adapter

import android.widget.ImageView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 资讯排行卡片的排行列表，元素为PetEntity
 */
class ChatModuleRankAdapter(data: List<Any>) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_chat_module_rank, data.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val pet = item as? PetEntity ?: return
        // Ranks start at one: the item at adapter position 0 shows 1.
        holder.setText(R.id.tvRank, "${holder.adapterPosition + 1}")
        holder.setText(R.id.tvPetName, pet.name)
        GlideImageLoader2.loadImage(context, pet.previewImageUrl, holder.getView<ImageView>(R.id.ivPet), false)
    }
}
