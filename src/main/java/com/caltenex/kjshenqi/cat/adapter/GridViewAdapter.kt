/*
 * Backs a grid of BaseEntity items. Each cell reuses or inflates gridview_item, loads the entity's
 * image with Glide from CatConstantValue.getImageFilePath, and shows the entity's count unless it
 * is Sundries. Taps go to the optional listener, and updateData swaps the backing list and asks
 * the grid to redraw.
 */
package com.caltenex.kjshenqi.cat.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.cat.entity.BaseEntity
import com.caltenex.kjshenqi.cat.entity.Sundries
import com.caltenex.kjshenqi.cat.listener.OnCatTingsClickListener
import com.caltenex.kjshenqi.cat.util.CatConstantValue
import com.caltenex.kjshenqi.cat.view.StrokeTextViewNormal

class GridViewAdapter(private val context: Context, private var data: List<BaseEntity>, private val listener: OnCatTingsClickListener? = null) : BaseAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled cell is reused when the grid offers one, so every field below is set again on
        // each bind, not only when the cell is inflated.
        val viewHolder: View = convertView
                ?: LayoutInflater
                        .from(context)
                        .inflate(R.layout.gridview_item, parent, false)

        viewHolder.tag = position
        Glide
                .with(context)
                .load(CatConstantValue.getImageFilePath(data[position]))
                .into(viewHolder.findViewById<ImageView>(R.id.itemImage))
        val itemCount = viewHolder.findViewById<StrokeTextViewNormal>(R.id.itemCount)
        itemCount?.text = data[position].count.toString()

        if (null != listener) {
            // The listener is attached again on every bind, so a recycled cell reports the entity
            // at its new position.
            viewHolder.setOnClickListener { listener.onClick(data[position]) }
        }
        itemCount.visibility = if (data[position] is Sundries) View.GONE else View.VISIBLE
        return viewHolder
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }


    override fun getItemId(position: Int): Long {
        // Adds the entity's hashCode to its position; for example, a hash of 100 at position 2
        // gives id 102.
        return (data[position].hashCode() + position).toLong()
    }

    override fun getCount(): Int {
        return data.size
    }

    fun updateData(list: List<BaseEntity>?) {
        // A null list becomes an empty one, so getCount returns 0.
        data = list ?: mutableListOf()
        notifyDataSetChanged()
    }
}
