/*
 * Binds a flat list of CommentList replies: name, content, formatted reply time and like state. A
 * like count of 0 shows the word 点赞 instead of the number. likeStatus chooses the filled or plain
 * like icon.
 */
package com.caltenex.kjshenqi.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.CommentList
import com.caltenex.kjshenqi.utils.TimesUtils

class DynamicDetailReplyAdapters(data:MutableList<CommentList>):BaseQuickAdapter<CommentList, BaseViewHolder>(R.layout.item_dyanmic_detail_replys, data){

    override fun convert(holder: BaseViewHolder, item: CommentList) {
        holder.getView<TextView>(R.id.tvName).setText(item.name)
        holder.getView<TextView>(R.id.tvContent).setText(item.content)
        // createTime must be present; a null value makes the !! throw during binding.
        holder.setText(R.id.tvReplyTime, TimesUtils.getTime(item.createTime?.toLong()!!))
        holder.setText(R.id.tv_like_num,if (item.likeCount == 0) "点赞" else item.likeCount.toString())


        if (item.likeStatus){
            holder.getView<ImageView>(R.id.like_icon).setImageResource(R.drawable.find_icon_give16_d)
        }else{
            holder.getView<ImageView>(R.id.like_icon).setImageResource(R.drawable.find_icon_give16)
        }

    }

}
