/*
 * Shows an activities module: the function's image on top, then the module's banners1 in a
 * two-column grid whose cells open their banner when tapped. The page shows or hides a red point
 * through showPoint and hidePoint, separately from setData.
 */
package com.caltenex.kjshenqi.view.module

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.BannerAdEntity
import com.caltenex.kjshenqi.entity.pageDataEntity.ModuleEntity
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 活动模组：模组的 banners1 两列排开，点击按 banner 处理；任务红点由页面开关（showPoint / hidePoint）
 */
class ActivitiesModuleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val view = View.inflate(context, R.layout.view_activities_module, this)

    fun setData(data: ModuleEntity) {
        GlideImageLoader2.loadImage(context, data.func?.image, view.findViewById(R.id.topImageView))
        val rvContent = view.findViewById<RecyclerView>(R.id.rvContent)
        // With two columns, five banners fill three rows, with one cell in the last row.
        rvContent.layoutManager = GridLayoutManager(context, 2)
        // Every call builds a new adapter over a copy of banners1, replacing whatever list was
        // shown before.
        rvContent.adapter = object : BaseQuickAdapter<BannerAdEntity, BaseViewHolder>(R.layout.item_module_banner, data.banners1.toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: BannerAdEntity) {
                GlideImageLoader2.loadImage(context, item.image, holder.getView<ImageView>(R.id.ivBanner), false, 8)
                holder.setText(R.id.tvBanner, item.title)
                // Set on each bind, so a recycled cell opens the banner it now shows.
                holder.itemView.setOnClickListener { ClickUtils.onBannerClick(context, item) }
            }
        }
    }

    fun showPoint() {
        view.findViewById<View>(R.id.redPoint).visibility = View.VISIBLE
    }

    fun hidePoint() {
        // GONE rather than INVISIBLE, so the point takes no space while hidden.
        view.findViewById<View>(R.id.redPoint).visibility = View.GONE
    }
}
