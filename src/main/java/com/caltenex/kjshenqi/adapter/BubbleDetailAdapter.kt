package com.caltenex.kjshenqi.adapter

import android.widget.ImageView
import android.content.Context
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.dialog.BubbleUnlockDialog
import com.caltenex.kjshenqi.entity.BubbleAboutEntity
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.caltenex.kjshenqi.utils.MessageEvent
import com.caltenex.kjshenqi.view.bubble.BubbleFuncEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus

/**
 * A style of the bubble editor's lists is used at once ([use]) when it is free, unlocked or the
 * user is a VIP; otherwise BubbleUnlockDialog of [type] sells it for its coins and [use] runs once
 * that reports success.
 */
fun useOrUnlockStyle(context: Context, item: BubbleAboutEntity, type: String, use: () -> Unit) {
    if (item.coin <= 0 || item.unlock || ConfigUtil.getUserInfo().vip == 1) return use()
    XPopup.Builder(context).asCustom(BubbleUnlockDialog(context, item, type) { success ->
        if (success) {
            item.unlock = true
            use()
        }
    }).show()
}

/**
 * The bubble styles of BubbleSelectDialog (tab 气泡): a tap adds a text bubble of that style
 * (MessageEvent.add_Bubble), once unlocked ("bubble"), and [callback] closes the dialog.
 */
class BubbleDetailAdapter(data: MutableList<BubbleAboutEntity>, private val callback: (() -> Unit)?) :
    BaseQuickAdapter<BubbleAboutEntity, BaseViewHolder>(R.layout.item_bubble_about, data) {

    init {
        setOnItemClickListener { _, _, position ->
            val item = getItem(position)
            useOrUnlockStyle(context, item, "bubble") {
                MessageEvent.add_Bubble.data = BubbleFuncEntity(
                    content = item.name,
                    bubbleImgId = item.id.toString(),
                    bubbleLeftImg = R.drawable.bubble_left_bg,
                    bubbleRightImg = R.drawable.bubble_right_bg
                )
                EventBus.getDefault().post(MessageEvent.add_Bubble)
                callback?.invoke()
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: BubbleAboutEntity) {
        GlideImageLoader2.loadImage(context, item.img, holder.getView<ImageView>(R.id.ivImg))
        holder.setText(R.id.tvName, item.name)
    }
}
