/*
 * Toggles the like on the news web page. It sends cancleZan or zan through entity.doAction
 * depending on the current state, and changes local state only after a reply with status 200.
 */
package com.caltenex.kjshenqi.activity

import android.view.View
import android.widget.ImageView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.pageDataEntity.ChatModuleEntity
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.MessageEvent
import es.dmoral.toasty.Toasty
import org.greenrobot.eventbus.EventBus

/**
 * 资讯网页的点赞：按当前状态点赞或取消，成功后更新图标并通知资讯列表（MessageEvent.updatePetChat）
 */
class LikeClickListener(private val activity: H5GameActivity, private val entity: ChatModuleEntity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (ClickUtils.isDoubleClick()) return
        entity.doAction(activity, if (entity.zan) "cancleZan" else "zan") { isSuccess, bean ->
            if (isSuccess && bean != null && bean.status == 200) {
                // For example, with zan false and zanCount 5, a successful zan sets zan to true,
                // the count to 6 and the icon to the filled one. The event then carries the
                // updated entity.
                entity.zan = !entity.zan
                entity.zanCount += if (entity.zan) 1 else -1
                (v as? ImageView)?.setImageResource(
                    if (entity.zan) R.mipmap.details_icon_praise_pre_16 else R.drawable.icon_web_like_off
                )
                EventBus.getDefault().post(MessageEvent(MessageEvent.updatePetChat.message, entity))
            } else {
                Toasty.error(activity, bean?.msg ?: "操作失败").show()
            }
        }
    }
}
