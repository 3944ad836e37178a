package com.caltenex.kjshenqi.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.ImageList
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.caltenex.kjshenqi.view.detail.utils.dp

class SocialImg2Adapter(data: MutableList<ImageList>) :
    BaseQuickAdapter<ImageList, BaseViewHolder>(R.layout.item_social_img, data) {

    override fun convert(holder: BaseViewHolder, item: ImageList) {
        val ivImg = holder.getView<ImageView>(R.id.ivImg)
        // 8 is converted with dp before it reaches the loader. The layout and call match
        // SocialImgAdapter, but the items are ImageList.
        GlideImageLoader2.loadImage(context,item.imgUrl,ivImg,false,8.dp)

    }
}
