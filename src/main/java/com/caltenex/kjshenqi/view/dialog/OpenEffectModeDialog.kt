/*
 * Offers two ways to turn on an effect: the video button runs the optional callback, and the VIP
 * button opens the VIP payment screen with a source label. Both buttons then dismiss. The VIP
 * button is shown only when the host BaseActivity's switch allows it.
 */
package com.caltenex.kjshenqi.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.PayActivity
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.utils.DialogUtils

class OpenEffectModeDialog(private var context1: Context, private var listener: (() -> Unit)?=null) : Dialog(context1) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_open_effect_mode)

        findViewById<LinearLayout>(R.id.videoBtn)?.setOnClickListener {
            listener?.invoke()
            dismiss()
        }

        findViewById<LinearLayout>(R.id.vipBtn)?.setOnClickListener {
            PayActivity.startPayVip(context1, "开启特效")
            dismiss()
        }

        // The cast requires the dialog's context to be a BaseActivity; any other context makes
        // onCreate throw.
        findViewById<LinearLayout>(R.id.vipBtn)?.visibility =if ((context1 as BaseActivity).getOnOff().showVipBtn) View.VISIBLE else View.GONE
    }
    override fun show() {
        super.show()
        // This runs after super.show(), which runs onCreate on the first show, so the window
        // attributes apply once the content view is set.
        DialogUtils.setDialogWindowAttr(this)
    }
}
