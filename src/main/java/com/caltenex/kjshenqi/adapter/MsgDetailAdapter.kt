/*
 * Renders message notifications about the user's posts, with the adapter-wide type choosing the
 * row form. For type 568 it shows fixed texts, avatarUrl and a text fallback for the post; for any
 * other type it shows the avatar field and the comment content. In both forms a tap opens
 * DynamicDetailActivity with the post's themeId and a tag of "1" or "2" matching the branch. The
 * post thumbnail is shown whenever themeImg is present, and LoadMoreModule lets the list fetch
 * further pages.
 */
package com.caltenex.kjshenqi.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.aries.ui.view.radius.RadiusTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.DynamicDetailActivity
import com.caltenex.kjshenqi.entity.MsgDetailEntity
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.caltenex.kjshenqi.utils.TimesUtils
import com.caltenex.kjshenqi.view.detail.utils.dp

/**
 * type is fixed for the whole adapter, so every row in one list takes the same branch.
 */
class MsgDetailAdapter(private val type: Int, data: MutableList<MsgDetailEntity>) :
    BaseQuickAdapter<MsgDetailEntity, BaseViewHolder>(R.layout.item_msg_detail_list, data),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: MsgDetailEntity) {

        holder.setText(R.id.nameTv, item.name)
            .setText(R.id.timeTv, TimesUtils.getTime(item.createTime!!.toLong()))
        if (type == 568) {
            holder.setText(R.id.tvMsg, "给你点了个大大的赞！")
                .setText(R.id.tvType, "赞了你的动态")
            GlideImageLoader2.loadImage(context, item.avatarUrl, holder.getView(R.id.ivHead), radius = 200)
            val themeImg = holder.getView<RadiusTextView>(R.id.tvImg)

            // Without a theme image, the theme text is shown instead
            if (item.themeImg.isNullOrEmpty()) {
                themeImg.visibility = View.VISIBLE
                themeImg.text = item.themeContent
            } else {
                themeImg.visibility = View.GONE
            }

            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    context.startActivity(
                        Intent(
                            context,
                            DynamicDetailActivity::class.java
                        ).putExtra("themeId", item.themeId.toString()).putExtra("tag", "1")
                    )
                }
            })
        } else {
            holder.setText(R.id.tvType, "评论了你的动态")

            GlideImageLoader2.loadImage(context, item.avatar, holder.getView(R.id.ivHead), radius = 200)
            val themeImg = holder.getView<TextView>(R.id.tvMsg)
            // Empty or null content hides the message view rather than leaving a blank gap.
            if (item.content.isNullOrEmpty()) {
                themeImg.visibility = View.GONE
            } else {
                themeImg.visibility = View.VISIBLE
                themeImg.text = item.content
            }

            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    context.startActivity(
                        Intent(
                            context,
                            DynamicDetailActivity::class.java
                        ).putExtra("themeId", item.themeId.toString()).putExtra("tag", "2")
                    )
                }
            })
        }


        // Together with the theme text fallback in the 568 branch, this makes exactly one of tvImg
        // and ivImg1 visible for that type. For example, an empty themeImg shows the text and
        // hides the thumbnail.
        val imgThemeImg = holder.getView<ImageView>(R.id.ivImg1)
        if (!item.themeImg.isNullOrEmpty()) {
            imgThemeImg.visibility = View.VISIBLE
            GlideImageLoader2.loadImage(
                context,
                item.themeImg,
                imgThemeImg,
                radius = 8.dp
            )
        } else {
            imgThemeImg.visibility = View.GONE
        }
    }


}
