/*
 * Binds each wallpaper entry to a row that has two alternative preview image views and an optional
 * tag badge. The isHome flag picks which image view is visible and hides the badge on home.
 * Tapping the visible image opens WallpaperDetailActivity with the holder's current position and
 * the adapter's whole list. The home variant also reports an analytics event before opening it.
 */
package com.caltenex.kjshenqi.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.WallpaperDetailActivity
import com.caltenex.kjshenqi.entity.ImageAboutList
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.umeng.analytics.MobclickAgent

/**
 * The incoming list is copied with toMutableList, so later changes to the caller's list do not
 * reach the adapter.
 */
class MaxPetWallpaperAdapter(
    data: List<ImageAboutList>,
    private val isHome: Boolean = false
) : BaseQuickAdapter<ImageAboutList, BaseViewHolder>(R.layout.item_max_pet_wallpaper, data.toMutableList()) {


    override fun convert(holder: BaseViewHolder, item: ImageAboutList) {
        val imgFirst = holder.getView<ImageView>(R.id.ivImg1)
        val imgSecond = holder.getView<ImageView>(R.id.ivImg2)
        val imageTag = holder.getView<ImageView>(R.id.ivTagImg)
        // Visibility is set on both branches because holders are recycled, so a row that showed a
        // badge must hide it again when rebound to an untagged item.
        if (!item.tag.isNullOrEmpty() && !isHome) {
            imageTag.visibility = View.VISIBLE
            GlideImageLoader2.loadImage(context, item.tag, imageTag)
        } else {
            imageTag.visibility = View.GONE
        }

        // Both image views are toggled on every bind so that a recycled holder never keeps the
        // other variant's image visible.
        if (isHome) {
            imgFirst.visibility = View.GONE
            imgSecond.visibility = View.VISIBLE
            GlideImageLoader2.loadImage(context, item.preview, imgSecond, radius = 24)
        } else {
            imgFirst.visibility = View.VISIBLE
            imgSecond.visibility = View.GONE
            GlideImageLoader2.loadImage(context, item.preview, imgFirst, radius = 24)
        }

        // The position is read when the tap happens, not at bind time, so inserts or removals
        // after binding still map to the right list entry.
        imgFirst.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!ClickUtils.isDoubleClick()) {
                    WallpaperDetailActivity.startActivity(
                        context, holder.adapterPosition, data
                    )
                }
            }
        })
        imgSecond.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!ClickUtils.isDoubleClick()) {
                    MobclickAgent.onEvent(context, "home_wallscreen", item.id.toString())
                    WallpaperDetailActivity.startActivity(
                        context, holder.adapterPosition, data
                    )
                }
            }
        })
    }


}
