/*
 * Feeds an AdapterView the top function entries of the pet home, one image each, loaded through
 * GlideImageLoader2.
 */
package com.caltenex.kjshenqi.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.pageDataEntity.PetFragmentFunctionEntity
import com.caltenex.kjshenqi.utils.GlideImageLoader2

/**
 * The function buttons at the top of the pet home, one image each.
 */
class TopFunctionAdapter(
    private val context: Context,
    private val functions: ArrayList<PetFragmentFunctionEntity>,
    private val type: Int
) : BaseAdapter() {

    override fun getCount(): Int = functions.size

    override fun getItem(position: Int): PetFragmentFunctionEntity = functions[position]

    /**
     * The row id is the entity's own id rather than its position, so it stays with the function
     * when the list order changes.
     */
    override fun getItemId(position: Int): Long = functions[position].id

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Inflates item_top_function only when no recycled view is given; the image is loaded
        // again on every call either way.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_top_function, parent, false)
        GlideImageLoader2.loadImage(context, getItem(position).img, view.findViewById<ImageView>(R.id.functionImage))
        return view
    }
}
