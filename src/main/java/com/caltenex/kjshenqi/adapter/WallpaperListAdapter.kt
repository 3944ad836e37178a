/*
 * Binds wallpaper previews into rows and supports load-more paging through LoadMoreModule. Each
 * row loads its preview image and an optional tag image. A tap opens WallpaperDetailActivity with
 * the tapped adapter position and the adapter's full data list.
 */
package com.caltenex.kjshenqi.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.WallpaperDetailActivity
import com.caltenex.kjshenqi.entity.ImageAboutList
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.GlideImageLoader2

class WallpaperListAdapter(data: MutableList<ImageAboutList>,) :
    BaseQuickAdapter<ImageAboutList, BaseViewHolder>(R.layout.item_wallpaper_list, data), LoadMoreModule{
    override fun convert(helper: BaseViewHolder, item: ImageAboutList) {
        val image = helper.getView<ImageView>(R.id.image)
        val tagImage = helper.getView<ImageView>(R.id.tagImage)
        //标签
        if (item.tag.isNullOrEmpty()) {
            tagImage.setVisibility(View.GONE)
        } else {
            tagImage.setVisibility(View.VISIBLE)
            GlideImageLoader2.loadImage(context, item.tag, tagImage)
        }
        GlideImageLoader2.loadImage(context, item.preview, image, false, 16, null, true, null, true)
        //点击事件
        image.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (ClickUtils.isDoubleClick()) {
                    return
                }
                // The position is read when the tap happens, not when the row is bound, so it
                // matches the item's current place in data.
                WallpaperDetailActivity.startActivity(
                    context, helper.getAdapterPosition(), data
                )
            }
        })
    }
}
