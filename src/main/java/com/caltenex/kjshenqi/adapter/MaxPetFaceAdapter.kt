/*
 * Shows a row of image thumbnails: each entry's preview is loaded into ivImg of item_max_pet_face
 * with a corner radius of 8 through GlideImageLoader2.
 */
package com.caltenex.kjshenqi.adapter

import android.widget.ImageView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.ImageAboutList
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 宠物详情页的表情包（前三张）
 */
class MaxPetFaceAdapter(data: ArrayList<ImageAboutList?>) :
    BaseQuickAdapter<ImageAboutList?, BaseViewHolder>(R.layout.item_max_pet_face, data) {

    override fun convert(holder: BaseViewHolder, item: ImageAboutList?) {
        // A null entry still binds, passing a null preview on to the loader.
        GlideImageLoader2.loadImage(context, item?.preview, holder.getView<ImageView>(R.id.ivImg), radius = 8)
    }
}
