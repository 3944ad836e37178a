/*
 * Lists status stickers with their picture and name. A tap goes through useOrUnlockStyle with the
 * type "bubbleStatus", which may first sell the sticker. Once the sticker is usable, Glide loads
 * it as a 96dp square bitmap and posts it inside a BubbleFuncEntity on
 * MessageEvent.add_Img_Bubble.
 */
package com.caltenex.kjshenqi.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.BubbleAboutEntity
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.caltenex.kjshenqi.utils.MessageEvent
import com.caltenex.kjshenqi.view.bubble.BubbleFuncEntity
import com.caltenex.kjshenqi.view.detail.utils.dp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.greenrobot.eventbus.EventBus

/**
 * The status stickers of BubbleSelectDialog (tab 状态): a tap on an unlocked sticker
 * ("bubbleStatus") closes the dialog ([callback]) and, once the sticker's picture is loaded, adds
 * it as a picture (MessageEvent.add_Img_Bubble).
 */
class BubbleStatusAdapter(data: MutableList<BubbleAboutEntity>, private val callback: (() -> Unit)?) :
    BaseQuickAdapter<BubbleAboutEntity, BaseViewHolder>(R.layout.item_bubble_about, data) {

    init {
        setOnItemClickListener { _, _, position ->
            val item = getItem(position)
            useOrUnlockStyle(context, item, "bubbleStatus") {
                // Loading with the application context keeps the request alive after the dialog
                // closes. This matters because callback runs at once, before the bitmap arrives.
                Glide.with(context.applicationContext).asBitmap().load(item.img).override(96.dp, 96.dp)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            MessageEvent.add_Img_Bubble.data = BubbleFuncEntity(img = resource)
                            EventBus.getDefault().post(MessageEvent.add_Img_Bubble)
                        }

                        // Nothing here holds the bitmap, so there is nothing to release when Glide
                        // clears it.
                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
                // If the load fails, nothing is posted and the user gets no message.
                callback?.invoke()
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: BubbleAboutEntity) {
        GlideImageLoader2.loadImage(context, item.img, holder.getView<ImageView>(R.id.ivImg))
        holder.setText(R.id.tvName, item.name)
    }
}
