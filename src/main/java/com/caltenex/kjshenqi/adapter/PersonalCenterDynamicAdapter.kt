/*
 * Renders one row per SocialEntity in a personal-centre feed: nickname, avatar, VIP badge, time,
 * medal, like count and state, topic tags, expandable text and an image grid. Rows are recycled,
 * so every optional part is shown or hidden again on each bind. The layout's original name colour
 * is cached on the view, which lets non-VIP rows undo a previous VIP highlight. LoadMoreModule
 * adds paging on top of the list.
 */
package com.caltenex.kjshenqi.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.SocialEntity
import com.caltenex.kjshenqi.fragment.social.NineGridTestLayout
import com.caltenex.kjshenqi.utils.CharsetUtil
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.caltenex.kjshenqi.utils.TimesUtils
import com.caltenex.kjshenqi.view.CircleImageView
import com.caltenex.kjshenqi.view.ExpandTextView
import com.caltenex.kjshenqi.view.NoScrollListView
import com.caltenex.kjshenqi.view.detail.utils.dp

/**
 * Starts with no data, so items arrive later through the adapter's data-setting calls.
 */
class PersonalCenterDynamicAdapter : BaseQuickAdapter<SocialEntity, BaseViewHolder>(
    R.layout.item_personal_center_dynamic,
    null
), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: SocialEntity) {
        holder.setText(R.id.tv_userName, CharsetUtil.getEmoji(item.nickname))
        //设置用户头像
        val view = holder.getView<CircleImageView>(R.id.iv_avatar)
        // Avatar is requested at 60dp converted to pixels.
        GlideImageLoader2.loadImage(
            context, item.header, view,
            false, ConvertUtils.dp2px(60f)
        )
        //判断是否是Vip
        val nameView = holder.getView<TextView>(R.id.tv_userName)
        // On the first bind this caches the layout's own ColorStateList, before any gold is
        // applied. Without it, a recycled row that once showed a VIP item would keep the gold name
        // for a non-VIP item.
        if (nameView.getTag(R.id.tv_userName) == null) {
            nameView.setTag(R.id.tv_userName, nameView.textColors)
        }
        if (item.vip == 1) {
            // A vip of anything other than 1 hides the badge and restores the layout's name colour.
            holder.setVisible(R.id.ivVip, true)
            //高亮昵称
            holder.setTextColor(R.id.tv_userName, Color.parseColor("#F7B500"))
        } else {
            holder.setVisible(R.id.ivVip, false)
            nameView.setTextColor(nameView.getTag(R.id.tv_userName) as ColorStateList)
        }
        //设置时间
        holder.setText(R.id.tv_socialTime, TimesUtils.getTime(item.createTime!!.toLong()))
        //设置勋章
        val gat = holder.getView<ImageView>(R.id.ivGat)
        // Null and empty labelUrl are treated alike and remove the medal from layout entirely.
        if (item.labelUrl.isNullOrEmpty()) {
            gat.setVisibility(View.GONE)
        } else {
            gat.setVisibility(View.VISIBLE)
            GlideImageLoader2.loadImage(context, item.labelUrl, gat)
        }
        //点赞量
        holder.setText(
            R.id.tv_zanCount,
            if (item.likeCount == 0L) "点赞" else item.likeCount.toString()
        )
        //点赞图片切换
        holder.getView<ImageView>(R.id.ivZan).setImageResource(
            if (item.likeStatus) R.drawable.find_icon_give16_d
            else R.drawable.find_icon_give16
        )
        //小标签
        val listView = holder.getView<NoScrollListView>(R.id.listviewSocial)
        if (item.circle.isNullOrEmpty()) {
            // INVISIBLE rather than GONE keeps the tag list's space, so rows without tags keep the
            // same height for that area.
            listView.visibility = View.INVISIBLE
        } else {
            listView.visibility = View.VISIBLE
            // A fresh DynamicDetailTopicAdapter is created on every bind for the current item's
            // circle list.
            listView.adapter = DynamicDetailTopicAdapter(item.circle)
        }

        //文本
        val textView = holder.getView<ExpandTextView>(R.id.tv_social_Topic)
        if (item.content.isNullOrEmpty()) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.setCurrentText(item.content!!)
        }

        //九宫图
        val nineGridTestLayout = holder.getView<NineGridTestLayout>(R.id.layout_nine_grid)
        if (item.img.isNullOrEmpty()){
            nineGridTestLayout.visibility = View.GONE
        }else{
            nineGridTestLayout.visibility = View.VISIBLE
            // Spacing between grid images is 4dp, set again each time the grid is shown.
            nineGridTestLayout.setSpacing(4.dp)
            nineGridTestLayout.setImg(item.img)
        }
    }

}
