/*
 * Binds each SocialCircleEntity to a row showing its background image, name, synopsis and a
 * participant count such as 12人参与. Tapping a row opens CircleDetailsActivity.
 */
package com.caltenex.kjshenqi.adapter

import android.content.Intent
import android.widget.ImageView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.CircleDetailsActivity
import com.caltenex.kjshenqi.entity.SocialCircleEntity
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * All circles: image, name, synopsis and member count; a tap opens the circle.
 */
class CircleAdapter(data: ArrayList<SocialCircleEntity>) :
    BaseQuickAdapter<SocialCircleEntity, BaseViewHolder>(R.layout.item_circle, data) {
    override fun convert(holder: BaseViewHolder, item: SocialCircleEntity) {
        GlideImageLoader2.loadImage(context, item.bgImg, holder.getView<ImageView>(R.id.iv_circle_img))
        holder.setText(R.id.tv_circle_name, item.name)
        holder.setText(R.id.tv_circle_sign, item.synopsis)
        holder.setText(R.id.tv_circle_num, "${item.count}人参与")
        // The listener is set again on every bind, so a recycled row opens the circle it now
        // shows. The id is passed as a string extra named circleId.
        holder.itemView.setOnClickListener {
            context.startActivity(
                Intent(context, CircleDetailsActivity::class.java).putExtra("circleId", item.circleId.toString())
            )
        }
    }
}
