/*
 * Binds each SocialCircleEntity into an item_topic row that shows the circle's name and makes the
 * whole row clickable. The click handler calls ConfigUtil.getUserInfo() when the row is tapped,
 * not when it is bound, so a flag change after the list was drawn still decides the route:
 * ThirdLoginActivity or CircleDetailsActivity.
 */
package com.caltenex.kjshenqi.adapter

import android.content.Intent
import android.util.Log
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.CircleDetailsActivity
import com.caltenex.kjshenqi.activity.ThirdLoginActivity
import com.caltenex.kjshenqi.entity.SocialCircleEntity
import com.caltenex.kjshenqi.utils.ConfigUtil

/**
 * toMutableList() always builds a new list, so later changes to the caller's list do not reach
 * this adapter.
 */
class DynamicDetailTopicAdapter(data: List<SocialCircleEntity>) :
        BaseQuickAdapter<SocialCircleEntity, BaseViewHolder>(R.layout.item_topic, data.toMutableList()){

    override fun convert(holder: BaseViewHolder, item: SocialCircleEntity) {
        holder.getView<TextView>(R.id.topic_tv).text = item.name
        holder.itemView.setOnClickListener {
            // users registered only by device id have to log in before opening a circle
            if (ConfigUtil.getUserInfo().registerByImei){
                context.startActivity(Intent(context, ThirdLoginActivity::class.java))
            }else{
                Log.d("zzzzz","===${item.circleId}")
                // The id is sent as a String extra under the key circleId, so the screen that
                // receives it has to read it as a string.
                context.startActivity(Intent(context,CircleDetailsActivity::class.java)
                        .putExtra("circleId",item.circleId.toString()))
            }
        }
    }
}
