package com.caltenex.kjshenqi.adapter

import android.widget.ImageView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.dialog.BuyLimitGiftDialog
import com.caltenex.kjshenqi.entity.pageDataEntity.SalePack
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup

/**
 * Limited-time gift packs of a list module (ListModuleView): image, name and price; canBuy (set by
 * the module's countdown) dims the packs once the sale has ended; while it lasts a tap offers the
 * pack (BuyLimitGiftDialog).
 */
class LimitGiftAdapter(packs: List<SalePack>) :
    BaseQuickAdapter<SalePack, BaseViewHolder>(R.layout.item_limit_gift, packs.toMutableList()) {

    var canBuy: Boolean = true
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        setOnItemClickListener { _, view, position ->
            if (canBuy) {
                XPopup.Builder(view.context).asCustom(BuyLimitGiftDialog(view.context, getItem(position))).show()
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: SalePack) {
        GlideImageLoader2.loadImage(context, item.img, holder.getView<ImageView>(R.id.ivPack))
        holder.setText(R.id.tvName, item.name)
            .setText(R.id.tvPrice, "¥${item.money}")
        holder.itemView.alpha = if (canBuy) 1f else 0.5f
    }
}
