/*
 * Binds a list of Message entries to rows of an adapter-backed list. Each row shows the message
 * title and icon, drawn grey once the message is viewed. A click on a row hands its Message to the
 * optional listener. updateData swaps in a new list and triggers a redraw.
 */
package com.caltenex.kjshenqi.cat.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.cat.entity.Message
import com.caltenex.kjshenqi.cat.listener.OnMessageBoxItemClickListener

class MessageBoxAdapter
    (
    private val context: Context,
    private var data: List<Message>,
    private val clickListener: OnMessageBoxItemClickListener? = null
) : BaseAdapter() {
    // Replaces the list reference as a whole and notifies observers, so the list calls getCount
    // and getView again for the new data.
    fun updateData(data: List<Message>) {
        this.data = data
        this.notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        if (view == null) {
            // A row is inflated only when no recycled view is passed in; with attachToRoot false,
            // the parent supplies layout params without the view being added to it.
            view = LayoutInflater.from(context).inflate(R.layout.cat_information_messagebox_item, parent, false)
        }
        // The tag is reset on every bind because a recycled row moves between positions.
        view!!.tag = position
        val item = data[position]
        view.findViewById<TextView>(R.id.messageTitle)?.apply {
            text = item.title //内容
            setTextColor(context.resources.getColor(if (item.viewed) R.color.MessageBoxViewedColor else R.color.white)) //已读信息用灰色绘制
        }
        // The else branch clears any filter a recycled row kept from a viewed message, so unviewed
        // icons are not left grey.
        view.findViewById<ImageView>(R.id.messageIcon)?.apply {
            if (item.viewed)//已读信息用灰色绘制
                setColorFilter(context.resources.getColor(R.color.MessageBoxViewedColor))
            else
                setColorFilter(null)
        }
        // The listener is set again on each bind so that it captures this position's item; with no
        // listener, a click does nothing.
        view.setOnClickListener {
            clickListener?.onMessageItemOnClick(item)
        }
        return view
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    override fun getItemId(position: Int): Long {
        // Adds the position to the item's hashCode, so position 2 with hash 10 gives id 12; the id
        // changes when either the position or the item changes.
        return (position + data[position].hashCode()).toLong()
    }

    override fun getCount(): Int {
        return data.size
    }
}
