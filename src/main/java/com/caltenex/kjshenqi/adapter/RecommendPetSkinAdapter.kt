package com.caltenex.kjshenqi.adapter

import android.widget.ImageView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Skin cards of a list module (ListModuleView): the module's card background (bgImgs, a comma list
 * used in turn), the pet's preview and name; a tap opens the pet.
 */
class RecommendPetSkinAdapter(private val bgImgs: String?, pets: List<PetEntity>) :
    BaseQuickAdapter<PetEntity, BaseViewHolder>(R.layout.item_pet_card_layout2, pets.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: PetEntity) {
        val imgs = bgImgs?.split(",")?.filter { it.isNotBlank() }.orEmpty()
        val bg = if (imgs.isEmpty()) null else imgs[Math.floorMod(holder.bindingAdapterPosition, imgs.size)]
        GlideImageLoader2.loadImage(context, bg, holder.getView<ImageView>(R.id.backgroundImage))
        GlideImageLoader2.loadImage(context, item.previewImageUrl, holder.getView<ImageView>(R.id.petIconImage))
        holder.setText(R.id.petName, item.name)
        holder.itemView.setOnClickListener { ClickUtils.onPetClick(context, item) }
    }
}
