/*
 * Shows each ImageAboutList item as a single image through GlideImageLoader2, with the flag set to
 * false. Items whose videoType is 1 load their preview URL, and all other items load imgurl.
 */
package com.caltenex.kjshenqi.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.ImageAboutList
import com.caltenex.kjshenqi.utils.GlideImageLoader2

class WallpaperDetailAdapter(data: MutableList<ImageAboutList>) :
    BaseQuickAdapter<ImageAboutList, BaseViewHolder>(R.layout.view_match_image, data) {

    override fun convert(helper: BaseViewHolder, itemEntity: ImageAboutList) {
        // Any videoType other than 1, including 0, falls through to imgurl.
        if (itemEntity.videoType == 1) {
            GlideImageLoader2.loadImage(
                context,
                itemEntity.preview,
                helper.getView(R.id.image),
                false
            )
        } else {
            GlideImageLoader2.loadImage(
                context,
                itemEntity.imgurl,
                helper.getView(R.id.image),
                false
            )
        }
    }
}
