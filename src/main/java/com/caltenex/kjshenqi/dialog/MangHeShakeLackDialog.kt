/*
 * Centered popup with two exits: the close icon only dismisses, and the change button logs a
 * click, runs the optional callback and dismisses.
 */
package com.caltenex.kjshenqi.dialog

import android.content.Context
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.utils.ClickUtils
import com.lxj.xpopup.core.CenterPopupView
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.dialog_manghe_shake_lack.view.*

class MangHeShakeLackDialog(context: Context, private val callback: (() -> Unit)? = null) :
    CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_manghe_shake_lack

    override fun onCreate() {
        super.onCreate()
        MobclickAgent.onEvent(context, "Blindboxpage_restrict_window")
        ivClose?.setOnClickListener {
            dismiss()
        }
        tvChange?.setOnClickListener {
            // Taps for which ClickUtils.isDoubleClick() returns true are dropped before the click
            // event or callback.
            if (ClickUtils.isDoubleClick()) return@setOnClickListener
            MobclickAgent.onEvent(context, "Blindboxpage_restrict_window_click")
            callback?.invoke()
            dismiss()
        }
    }
}
