/*
 * A LinearLayout that shows a header image above a horizontally scrolling RecyclerView of pets,
 * built from a ModuleEntity. Each setData call, including the one from init, installs a new layout
 * manager and a new PetRecommendModuleAdapter. The adapter receives the background images and the
 * pet list together.
 */
package com.caltenex.kjshenqi.view.module

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.PetRecommendModuleAdapter
import com.caltenex.kjshenqi.entity.pageDataEntity.ModuleEntity
import com.caltenex.kjshenqi.utils.GlideImageLoader2

import kotlinx.android.synthetic.main.view_pet_recommend_module.view.*

class PetRecommendModuleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, data: ModuleEntity? = null): LinearLayout(context, attrs, defStyleAttr) {

    private val view = View.inflate(context, R.layout.view_pet_recommend_module, this)
    // This runs after view has been inflated, because property initializers and init run in
    // declaration order.
    init {
        setData(data)
    }

    fun setData(data: ModuleEntity? = null) {
        data?.run {
            val mContext = context
            GlideImageLoader2.loadImage(mContext, func?.image, view.topImageView, isCircle = false, isCenterCrop = false)
            view.rvContent?.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            // bgImgs is a comma-separated string, so "a,b" becomes ["a", "b"]. A null func or
            // bgImgs passes an empty ArrayList instead.
            view.rvContent?.adapter = PetRecommendModuleAdapter(func?.bgImgs?.split(",") ?: ArrayList(), pets)
        }
    }

}
