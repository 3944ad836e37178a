/*
 * Lists recommended pets with each one's preview image and name; tapping a row hands that pet to
 * ClickUtils.onPetClick with true as its third argument.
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
 * 宠物详情页的推荐宠物，点击打开该宠物
 */
class MaxPetRecommendAdapter(data: MutableList<PetEntity>) :
    BaseQuickAdapter<PetEntity, BaseViewHolder>(R.layout.item_max_pet_recommend, data) {

    override fun convert(holder: BaseViewHolder, item: PetEntity) {
        GlideImageLoader2.loadImage(context, item.previewImageUrl, holder.getView<ImageView>(R.id.ivPet), false)
        holder.setText(R.id.tvPetName, item.name)
        // The listener is set again on each bind, so a recycled row opens the pet it now shows.
        holder.itemView.setOnClickListener {
            ClickUtils.onPetClick(context, item, true)
        }
    }
}
