/*
 * Backs a list of HeadCustomEntity frames from a fixed list, each row showing the frame's name and
 * preview picture. Tapping a row opens StartDingZhiActivity with the whole entity in the entity
 * extra.
 */
package com.caltenex.kjshenqi.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.StartDingZhiActivity
import com.caltenex.kjshenqi.entity.HeadCustomEntity
import com.caltenex.kjshenqi.utils.GlideImageLoader2

/**
 * The custom frames the user has used: picture and name; a tap opens the frame again.
 */
class HeadCustomAdapter(private val list: List<HeadCustomEntity>, private val context: Context) : BaseAdapter() {
    override fun getCount(): Int = list.size

    override fun getItem(position: Int): HeadCustomEntity = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A given convertView is reused, and each bind rewrites the name, picture and click
        // listener, so a recycled row never keeps the frame it showed before.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_head_custom, parent, false)
        val item = getItem(position)
        view.findViewById<TextView>(R.id.headCustomName).text = item.name
        GlideImageLoader2.loadImage(context, item.preview, view.findViewById<ImageView>(R.id.headCustomImage))
        view.setOnClickListener {
            // putExtra accepts the entity only as a Serializable or Parcelable, so
            // HeadCustomEntity must be one of those.
            context.startActivity(Intent(context, StartDingZhiActivity::class.java).putExtra("entity", item))
        }
        return view
    }
}
