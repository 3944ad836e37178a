/*
 * Shows one name per row in item_free_vip_roll. The adapter starts with no data.
 */
package com.caltenex.kjshenqi.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R

/**
 * Endless rolling list: positions wrap around the data.
 */
class FreeVipRollAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_free_vip_roll, null){
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvName,item)
    }

    override fun getItem(position: Int): String {
        // With 3 names, position 7 maps to index 7 % 3 = 1. data must be non-empty whenever rows
        // bind.
        return data[position%data.size]
    }

    override fun getItemViewType(position: Int): Int {
        val temp = this.headerLayoutCount + data.size
        // The fallback of 1 prevents a modulo by zero when there are no headers and no data.
        return super.getItemViewType(position % (if (temp > 0) {
            temp
        } else {
            1
        }))
    }

    override fun getItemCount(): Int {
        // Reports an effectively unlimited count, so the list keeps scrolling.
        return Integer.MAX_VALUE
    }
}
