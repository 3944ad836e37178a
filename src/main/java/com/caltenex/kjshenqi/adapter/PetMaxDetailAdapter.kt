/*
 * Drives a RecyclerView of mixed rows: each registered HolderInfo ties a data class to a layout
 * and a SimpleHolder subclass, and an item's runtime class picks the entry that builds and binds
 * its row. View types are indexes into the registration list, so registration must come before
 * rows are created.
 */
package com.caltenex.kjshenqi.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 宠物详情页列表：每种数据类型按登记的HolderInfo创建布局和ViewHolder
 */
class PetMaxDetailAdapter(val data: MutableList<Any?>) : RecyclerView.Adapter<SimpleHolder<*>>() {

    private val holderInfos = arrayListOf<HolderInfo<*>>()

    /**
     * An earlier entry for the same class is removed first, so each class has one entry; the new
     * one goes last.
     */
    fun addHolderInfo(info: HolderInfo<*>) {
        holderInfos.removeAll { it.dataClass == info.dataClass }
        holderInfos.add(info)
    }

    override fun getItemViewType(position: Int): Int {
        val item = data[position]
        // Exact class match only, so subclasses don't match; a null or unregistered item gives -1.
        return holderInfos.indexOfFirst { item != null && it.dataClass == item.javaClass }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleHolder<*> {
        // Type -1 gets an empty View in a plain SimpleHolder, which binding skips.
        if (viewType < 0) return SimpleHolder<Any>(View(parent.context))
        val info = holderInfos[viewType]
        val view = LayoutInflater.from(parent.context).inflate(info.layoutId, parent, false)
        // The holder class is built by reflection and needs a public constructor taking one View.
        return info.holderClass.getConstructor(View::class.java).newInstance(view)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: SimpleHolder<*>, position: Int) {
        val item = data[position] ?: return
        if (holder.javaClass == SimpleHolder::class.java) return
        (holder as SimpleHolder<Any>).onBind(item)
        (holderInfos.getOrNull(getItemViewType(position)) as HolderInfo<Any>?)?.bindCallBack?.invoke(holder, item)
    }

    override fun getItemCount(): Int = data.size
}
