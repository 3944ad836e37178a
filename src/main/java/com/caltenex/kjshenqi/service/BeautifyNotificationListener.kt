package com.caltenex.kjshenqi.service

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import com.caltenex.kjshenqi.base.MyApplication

/**
 * The app's notification listener, switched on in the system's settings for the beautify effect's
 * notice mode (SelectDisplayModeListener): each posted notification shows the stored effect.
 */
class BeautifyNotificationListener : NotificationListenerService() {

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        MyApplication.showAnimalUtils?.showBeautify()
    }
}
