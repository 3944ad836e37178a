/*
 * Shows a module's banners1 as a horizontal strip of image-and-title cells, and each tap passes
 * its banner to ClickUtils.onBannerClick. setData rebuilds the layout manager and adapter every
 * time, so calling it again replaces the strip.
 */
package com.caltenex.kjshenqi.view.module

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.BannerAdEntity
import com.caltenex.kjshenqi.entity.pageDataEntity.ModuleEntity
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 轮播图模组：模组的 banners1 横向排开，点击按 banner 处理
 */
class BannerModuleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val view = View.inflate(context, R.layout.view_banner_module, this)

    fun setData(data: ModuleEntity) {
        val rvBanner = view.findViewById<RecyclerView>(R.id.rvBanner)
        rvBanner.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // toMutableList gives the adapter its own copy, so later changes to banners1 do not reach
        // the strip.
        rvBanner.adapter = object : BaseQuickAdapter<BannerAdEntity, BaseViewHolder>(R.layout.item_module_banner, data.banners1.toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: BannerAdEntity) {
                GlideImageLoader2.loadImage(context, item.image, holder.getView<ImageView>(R.id.ivBanner), false, 8)
                holder.setText(R.id.tvBanner, item.title)
                // Bound per item, so a recycled cell opens the banner it now shows.
                holder.itemView.setOnClickListener { ClickUtils.onBannerClick(context, item) }
            }
        }
    }
}
