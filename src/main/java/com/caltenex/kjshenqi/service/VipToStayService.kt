/*
 * A started service that shows the limited-time card popup once, over the activity in front, and
 * then stops itself. Nothing can bind to it, and START_NOT_STICKY keeps the system from restarting
 * it.
 */
package com.caltenex.kjshenqi.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.dialog.VipToStayDialog
import com.lxj.xpopup.XPopup

/**
 * Shows the limited-time card popup (VipToStayDialog TYPE_GET_LIMIT_CARD) over the screen in
 * front, for the operation passed as "type", then stops.
 */
class VipToStayService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The extra defaults to TYPE_GET_LIMIT_CARD and goes only to the log; the popup below is
        // built with TYPE_GET_LIMIT_CARD either way.
        val type = intent?.getIntExtra("type", VipToStayDialog.TYPE_GET_LIMIT_CARD)
        LogUtils.e("VipToStayService", "from operation $type")
        val activity = ActivityUtils.getTopActivity()
        // No popup is shown when the front activity is not a BaseActivity or is already finishing.
        if (activity is BaseActivity && !activity.isFinishing) {
            XPopup.Builder(activity)
                .asCustom(VipToStayDialog(activity, VipToStayDialog.TYPE_GET_LIMIT_CARD))
                .show()
        }
        // stopSelf(startId) stops the service only if no later start has arrived, so a newer
        // request keeps it running until that one ends too.
        stopSelf(startId)
        return START_NOT_STICKY
    }
}
