/*
 * Shows a pet module: a header image that opens the module's function entry, then a three-column
 * grid of pet cards that open the tapped pet. The adapter and its click handler are set up once
 * with the view. setNewModuleData only reloads the header and hands the adapter the module's pets
 * and the function's background images.
 */
package com.caltenex.kjshenqi.view.module

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.PetModuleAdapter
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.entity.pageDataEntity.ModuleEntity
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.GlideImageLoader2

/**
 * 宠物模组：标题图（点击按功能入口处理）和三列宠物卡片，点击卡片打开宠物
 */
class PetModuleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val view = View.inflate(context, R.layout.view_pet_module, this)
    private val petAdapter = PetModuleAdapter(R.layout.item_pet_card_layout2, ArrayList(), null)

    init {
        val rvContent = view.findViewById<RecyclerView>(R.id.rvContent)
        // With three columns, seven pets make three rows, with one card in the last row.
        rvContent.layoutManager = GridLayoutManager(context, 3)
        rvContent.isNestedScrollingEnabled = false
        rvContent.adapter = petAdapter
        // The tapped item is cast to PetEntity before it reaches onPetClick.
        petAdapter.setOnItemClickListener { adapter, _, position ->
            ClickUtils.onPetClick(context, adapter.getItem(position) as PetEntity)
        }
    }

    /**
     * The three flags are the kinds PagePetModuleAdapter binds (detail module with change, all-pets
     * module, change button shown); this view shows the module's pets the same way for each.
     */
    fun setNewModuleData(data: ModuleEntity, showChange: Boolean, isAllPet: Boolean, showChangeBtn: Boolean = false) {
        GlideImageLoader2.loadImage(context, data.func?.image, view.findViewById(R.id.topImageView))
        view.findViewById<View>(R.id.topImageView).setOnClickListener { ClickUtils.onFunClick(context, data.func) }
        // When there is no function entry, null is passed for the background images.
        petAdapter.setNewModuleData(data.pets, data.func?.bgImgs, false)
    }
}
