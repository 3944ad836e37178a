/*
 * Lists topics by writing each CircleList's name into topic_tv of item_topic; the adapter itself
 * keeps no state and sets no click handling.
 */
package com.caltenex.kjshenqi.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.CircleList

/**
 * 话题列表
 */
class DynamicDetailTopic2Adapter(data:MutableList<CircleList>): BaseQuickAdapter<CircleList, BaseViewHolder>(R.layout.item_topic, data) {

    override fun convert(holder: BaseViewHolder, item: CircleList) {

        holder.getView<TextView>(R.id.topic_tv).setText(item.name);


    }


}
