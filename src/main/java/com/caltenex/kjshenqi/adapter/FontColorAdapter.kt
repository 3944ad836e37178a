/*
 * Shows a row of colour swatches, one per colour string, with a grey stroke. A marker view appears
 * only on the row at currentPosition. Calling selectPosition changes that index and rebinds every
 * row.
 */
package com.caltenex.kjshenqi.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R

class FontColorAdapter(dataList: ArrayList<String>)
    : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_font_recycler_layout,dataList){

    /**
     * Starts at 0, so the first swatch is marked until selectPosition is called.
     */
    private var currentPosition = 0

    override fun convert(holder: BaseViewHolder, item: String) {
        val background = holder.getView<RelativeLayout>(R.id.item_font_layout).background as GradientDrawable
        background.setStroke(2,Color.parseColor("#dddddd"))
        // item must be a string that Color.parseColor accepts, such as #ff0000. Any other text
        // throws IllegalArgumentException.
        background.setColor(Color.parseColor(item) )

        if (currentPosition == holder.adapterPosition){
            holder.getView<TextView>(R.id.item_font_bg).visibility = View.VISIBLE
        }else{
            holder.getView<TextView>(R.id.item_font_bg).visibility = View.GONE
        }
    }

    fun selectPosition(index: Int){
        this.currentPosition = index
        // A full refresh is used because both the previously marked row and the new one must be
        // rebound.
        notifyDataSetChanged()
    }
}
