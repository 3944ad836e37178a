/*
 * Binds recommended pet cards in item_pet_card_layout2: a background from the image list, the
 * pet's icon and name, and a tap that opens the pet through ClickUtils.onPetClick.
 */
package com.caltenex.kjshenqi.adapter

import android.widget.ImageView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Pet cards of a recommend module (PetRecommendModuleView): card backgrounds from bgImgs in turn,
 * the pet's icon and name; a tap opens the pet.
 */
class PetRecommendModuleAdapter(private val bgImgs: List<String>, pets: List<PetEntity>) :
    BaseQuickAdapter<PetEntity, BaseViewHolder>(R.layout.item_pet_card_layout2, pets.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: PetEntity) {
        // Blank entries are dropped first, so they take no turn.
        val imgs = bgImgs.filter { it.isNotBlank() }
        // Backgrounds cycle by position: with three images, positions 0, 1, 2, 3 use images 0, 1,
        // 2, 0; floorMod maps a -1 position to the last image. With no images the loader gets
        // null.
        val bg = if (imgs.isEmpty()) null else imgs[Math.floorMod(holder.bindingAdapterPosition, imgs.size)]
        GlideImageLoader2.loadImage(context, bg, holder.getView<ImageView>(R.id.backgroundImage))
        GlideImageLoader2.loadImage(context, item.iconImageUrl, holder.getView<ImageView>(R.id.petIconImage))
        holder.setText(R.id.petName, item.name)
        holder.itemView.setOnClickListener { ClickUtils.onPetClick(context, item) }
    }
}
