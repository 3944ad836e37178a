package com.caltenex.kjshenqi.adapter

import android.widget.ImageView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.BubbleAboutEntity
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.caltenex.kjshenqi.utils.MessageEvent
import com.caltenex.kjshenqi.view.bubble.BubbleFuncEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The time styles of BubbleSelectDialog (tab 时间): a tap adds a time bubble of that style (its
 * name, "bubble_time_01".."05") showing now as "year month-day time"
 * (MessageEvent.add_Time_Bubble), once unlocked ("bubbleTime"), and [callback] closes the dialog.
 */
class BubbleTimeAdapter(data: MutableList<BubbleAboutEntity>, private val callback: (() -> Unit)?) :
    BaseQuickAdapter<BubbleAboutEntity, BaseViewHolder>(R.layout.item_bubble_about, data) {

    init {
        setOnItemClickListener { _, _, position ->
            val item = getItem(position)
            useOrUnlockStyle(context, item, "bubbleTime") {
                MessageEvent.add_Time_Bubble.data = BubbleFuncEntity(
                    content = SimpleDateFormat("yyyy年 MM月dd日 HH:mm", Locale.CHINA).format(Date()),
                    timeType = item.name
                )
                EventBus.getDefault().post(MessageEvent.add_Time_Bubble)
                callback?.invoke()
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: BubbleAboutEntity) {
        GlideImageLoader2.loadImage(context, item.img, holder.getView<ImageView>(R.id.ivImg))
        holder.setText(R.id.tvName, item.name)
    }
}
