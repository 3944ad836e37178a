/*
 * Binds a flat list of ImageList entries to item_social_img rows, passing each imgUrl, the row's
 * ivImg view and the adapter context to GlideImageLoader2; the adapter keeps no state and sets no
 * click handling.
 */
package com.caltenex.kjshenqi.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.ImageList
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.caltenex.kjshenqi.view.detail.utils.dp

class DynamicDetailImageAdapter (data: MutableList<ImageList>):BaseQuickAdapter<ImageList, BaseViewHolder>(R.layout.item_social_img, data){

    override fun convert(holder: BaseViewHolder, item: ImageList) {
        // Each image is loaded with rounded corners of 8.dp.
        GlideImageLoader2.loadImage(context,item.imgUrl,holder.getView<ImageView>(R.id.ivImg), radius = 8.dp)
    }

}
