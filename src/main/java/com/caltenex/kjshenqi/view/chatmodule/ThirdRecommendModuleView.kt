/*
 * Shows a title and a horizontal list of the pets found in a chat module's extra data, rebuilt on
 * each setData call.
 */
package com.caltenex.kjshenqi.view.chatmodule

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.MaxPetRecommendAdapter
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.entity.pageDataEntity.ChatModuleEntity

/**
 * 一大两小：标题和推荐的宠物（extrData中的PetEntity）
 */
class ThirdRecommendModuleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, data: ChatModuleEntity? = null
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated before the init block runs, which setData needs because it looks its views up in
     * this layout.
     */
    private val view = View.inflate(context, R.layout.view_third_recommend_module, this)

    init {
        setData(data)
    }

    fun setData(data: ChatModuleEntity? = null) {
        if (data == null) return
        view.findViewById<TextView>(R.id.tvTitle).text = data.title
        val rvContent = view.findViewById<RecyclerView>(R.id.rvContent)
        // Each call replaces the layout manager and adapter, so nothing from a previous module's
        // list is kept.
        rvContent.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Only PetEntity elements are kept, so an extrData of [pet, other, pet] gives a two-pet
        // list.
        rvContent.adapter = MaxPetRecommendAdapter(data.extrData.filterIsInstance<PetEntity>().toMutableList())
    }
}
