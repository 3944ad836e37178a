/*
 * Binds each SocialCircleEntity to an item_circle_hotchoose row. The name, synopsis and count are
 * written as text, bgImg is loaded into the main image through GlideImageLoader2, and a switch
 * icon is chosen from switchItem. LoadMoreModule lets the hosting list add paging.
 */
package com.caltenex.kjshenqi.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.SocialCircleEntity
import com.caltenex.kjshenqi.utils.GlideImageLoader2

class CircleHotchooseAdapter(data: MutableList<SocialCircleEntity>) :
    BaseQuickAdapter<SocialCircleEntity, BaseViewHolder>(R.layout.item_circle_hotchoose, data),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: SocialCircleEntity) {
        holder.setText(R.id.tv_hotName, item.name)
            .setText(R.id.tv_hotSign, item.synopsis)
            .setText(R.id.tv_hotNum, item.count.toString() + "")
        var ivHotImg = holder.getView<ImageView>(R.id.iv_hotImg)
        var image_switch = holder.getView<ImageView>(R.id.image_switch)
        GlideImageLoader2.loadImage(context, item.bgImg, ivHotImg)
        // Both branches set the icon, so a recycled holder never shows the previous row's switch
        // state.
        if (item.switchItem) {
            image_switch.setImageResource(R.mipmap.icon_pit_14)
        } else {
            image_switch.setImageResource(R.mipmap.icon_pit_14_n)
        }
    }

}
