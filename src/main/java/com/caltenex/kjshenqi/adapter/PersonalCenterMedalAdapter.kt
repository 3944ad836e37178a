/*
 * Shows each MedalEntity as its title text plus its image, loaded through GlideImageLoader2 into
 * the same layout ids used by the pet list.
 */
package com.caltenex.kjshenqi.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.MedalEntity
import com.caltenex.kjshenqi.utils.GlideImageLoader2

class PersonalCenterMedalAdapter(data: MutableList<MedalEntity>) :
    BaseQuickAdapter<MedalEntity, BaseViewHolder>(R.layout.item_personal_my_medal, data) {

    override fun convert(holder: BaseViewHolder, item: MedalEntity) {
        val view = holder.getView<ImageView>(R.id.iv_my_pet)
        holder.getView<TextView>(R.id.tv_my_pet).text = item.title
        // No placeholder is set, so image handling for a missing img is left to GlideImageLoader2.
        GlideImageLoader2.loadImage(context, item.img, view)
    }
}
