/*
 * Shows a centered XPopup dialog built from an untyped sign-in payload. The payload is turned into
 * a DailyAttendanceEntity, whose isRegistToday picks the sign state text, and the entity then goes
 * to DailyAttendanceView together with the sign-days text view. showDailyDialog builds the dialog
 * and shows it in one call.
 */
package com.caltenex.kjshenqi.dialog

import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.entity.DailyAttendanceEntity
import com.caltenex.kjshenqi.view.DailyAttendanceView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/**
 * 每日签到: today's sign-in state and the week's strip (DailyAttendanceView) from the sign data
 * (DailyAttendanceEntity).
 */
class DailyAttendanceDialog(activity: BaseActivity, private val data: Any) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_daily_attendance

    override fun onCreate() {
        super.onCreate()
        // The round trip through JSON turns any payload shape, such as a map from a parsed
        // response, into the entity by matching field names.
        val entity = GsonUtils.fromJson(GsonUtils.toJson(data), DailyAttendanceEntity::class.java)
        findViewById<TextView>(R.id.tvSignState).text =
            if (entity.isRegistToday) "今日已签到" else "今日未签到"
        findViewById<DailyAttendanceView>(R.id.dailyAttendanceView)
            .setSignDaysTextView(findViewById(R.id.tvSignDays)).showDailyData(entity)
        // The dismiss image is the dialog's own close control.
        findViewById<ImageView>(R.id.img_dismiss).setOnClickListener { dismiss() }
    }

    companion object {
        fun showDailyDialog(activity: BaseActivity, data: Any) {
            XPopup.Builder(activity).asCustom(DailyAttendanceDialog(activity, data)).show()
        }
    }
}
