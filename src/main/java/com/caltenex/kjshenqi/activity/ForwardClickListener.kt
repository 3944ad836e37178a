/*
 * Handles the forward button on the news web page. After guarding against double taps and
 * device-only accounts, it builds a ShareEntity from the ChatModuleEntity and opens ShareDialog.
 * It reports the forward through entity.doAction with send only when the dialog reports a share. A
 * successful report raises the entity's send count and posts the entity on EventBus so the news
 * list can update.
 */
package com.caltenex.kjshenqi.activity

import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.caltenex.kjshenqi.dialog.ShareDialog
import com.caltenex.kjshenqi.entity.ShareEntity
import com.caltenex.kjshenqi.entity.pageDataEntity.ChatModuleEntity
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.MessageEvent
import com.caltenex.kjshenqi.utils.MyToast
import com.lxj.xpopup.XPopup
import es.dmoral.toasty.Toasty
import org.greenrobot.eventbus.EventBus

/**
 * 资讯网页的转发：分享框分享后上报转发，成功后通知资讯列表（MessageEvent.updatePetChat）
 */
class ForwardClickListener(private val activity: H5GameActivity, private val entity: ChatModuleEntity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (ClickUtils.isDoubleClick()) return
        // Accounts created from the device alone get the login dialog instead, with 转发 passed to
        // it.
        if (ConfigUtil.getUserInfo().registerByImei) {
            activity.showLoginDialog("转发")
            return
        }
        val share = ShareEntity()
        share.id = -10L
        share.title = entity.title
        share.articleUrl = entity.url
        share.description = AppUtils.getAppName()
        // coverUrls is a comma-separated list and only its first entry is used; for example,
        // a.jpg,b.jpg gives a.jpg. A null list leaves imgUrl null.
        share.imgUrl = entity.coverUrls?.split(",")?.firstOrNull()
        XPopup.Builder(activity).asCustom(ShareDialog(activity, share) {
            // When the dialog reports no share, nothing is sent.
            if (it) {
                entity.doAction(activity, "send") { isSuccess, bean ->
                    if (isSuccess && bean != null && bean.status == 200) {
                        MyToast.showToast(activity, "转发成功")
                        // The count is raised before the event is posted, so subscribers receive
                        // the updated entity.
                        entity.sendCount++
                        EventBus.getDefault().post(MessageEvent(MessageEvent.updatePetChat.message, entity))
                    } else {
                        Toasty.error(activity, bean?.msg ?: "转发失败").show()
                    }
                }
            }
        }).show()
    }
}
