package com.caltenex.kjshenqi.activity

import com.caltenex.kjshenqi.interfaces.ChooseDisplayModeListener
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.NotificationUtils

/**
 * The display mode picked for a beautify effect (BeautifyChooseDisplayModeDialog): either turns
 * the effect on, stored under its id; the notice mode first needs the notification-listener
 * permission.
 */
class SelectDisplayModeListener(private val activity: SettingBeautifyActivity) : ChooseDisplayModeListener {
    override fun onPermanentClick() {
        turnOn()
    }

    override fun onNoticeClick() {
        if (!NotificationUtils.isNotificationListenerEnabled(activity)) {
            activity.showNeedReadNotificationPermissionDialog()
            return
        }
        turnOn()
    }

    private fun turnOn() {
        ConfigUtil.editor().putLong("62huffsd5688njkjf", activity.entity.pid).apply()
        com.caltenex.kjshenqi.base.MyApplication.showAnimalUtils?.showBeautify()
        activity.updateDownloadBtnText()
    }
}
