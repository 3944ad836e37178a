/*
 * Binds social circle entries to topic tiles, loading each entry's bgImg into ivImg and switching
 * the tile between two layouts by id. An id of -1 marks a hot-topics entry tile that opens
 * CircleActivity and logs a MobclickAgent event. Every other id shows "#name" with a post count
 * and opens CircleDetailsActivity for that circle. Both click paths do nothing when
 * ClickUtils.isDoubleClick() reports a repeat tap.
 */
package com.caltenex.kjshenqi.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.CircleActivity
import com.caltenex.kjshenqi.activity.CircleDetailsActivity
import com.caltenex.kjshenqi.entity.SocialCircleEntity
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.umeng.analytics.MobclickAgent

class SocialHomeCircleAdapter(data: MutableList<SocialCircleEntity>) :
    BaseQuickAdapter<SocialCircleEntity, BaseViewHolder>(R.layout.item_social_home_circle, data) {
    override fun convert(holder: BaseViewHolder, item: SocialCircleEntity) {
        val ivAll = holder.getView<ImageView>(R.id.ivAll)
        val rlImg = holder.getView<RelativeLayout>(R.id.rlImg)
        val tvCount = holder.getView<TextView>(R.id.tvCount)
        val tvTopic = holder.getView<TextView>(R.id.tvTopic)
        val ivImg = holder.getView<ImageView>(R.id.ivImg)
        GlideImageLoader2.loadImage(context, item.bgImg,ivImg)
        // All four visibilities are set in both branches because a holder can be recycled between
        // the -1 tile and normal tiles.
        if (item.id == -1L) {
            ivAll.visibility = View.VISIBLE
            rlImg.visibility = View.GONE
            tvTopic.visibility = View.VISIBLE
            tvCount.visibility = View.GONE
            holder.setText(R.id.petName, "热门话题")
            holder.itemView.setOnClickListener {
                if (!ClickUtils.isDoubleClick()) {
                    context.startActivity(Intent(context, CircleActivity::class.java))
                    MobclickAgent.onEvent(context,"recommend_click_topic")
                }
            }
        } else {
            ivAll.visibility = View.GONE
            rlImg.visibility = View.VISIBLE
            tvTopic.visibility = View.GONE
            tvCount.visibility = View.VISIBLE

            // For name "cats" and count 12 this shows "#cats" and "12条动态".
            holder.setText(R.id.petName, "#" + item.name)
                .setText(R.id.tvCount, "${item.count}条动态")
            holder.itemView.setOnClickListener {
                if (!ClickUtils.isDoubleClick()) {
                    // The id is passed as a string extra, so id 42 arrives under circleId as "42".
                    context.startActivity(Intent(context, CircleDetailsActivity::class.java).putExtra("circleId",item.id.toString()))
                }
            }
        }
    }
}
