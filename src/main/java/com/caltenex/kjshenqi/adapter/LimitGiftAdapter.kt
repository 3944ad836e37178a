package com.caltenex.kjshenqi.adapter

import android.widget.ImageView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.pageDataEntity.SalePack
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Limited-time gift packs of a list module (ListModuleView): image, name and price; canBuy (set by
 * the module's countdown) dims the packs once the sale has ended.
 */
class LimitGiftAdapter(packs: List<SalePack>) :
    BaseQuickAdapter<SalePack, BaseViewHolder>(R.layout.item_limit_gift, packs.toMutableList()) {

    var canBuy: Boolean = true
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: SalePack) {
        GlideImageLoader2.loadImage(context, item.img, holder.getView<ImageView>(R.id.ivPack))
        holder.setText(R.id.tvName, item.name)
            .setText(R.id.tvPrice, "¥${item.money}")
        holder.itemView.alpha = if (canBuy) 1f else 0.5f
    }
}
