/*
 * Modal dialog that asks the user to log in with WeChat or QQ. Each button records an analytics
 * event with MobclickAgent, forwards the choice to the optional LoginDialogListener and dismisses
 * the dialog. show() records a display event, and a second event carrying `from` when that value
 * is a String. forUse selects which prompt text is shown.
 */
package com.caltenex.kjshenqi.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.interfaces.LoginDialogListener
import com.umeng.analytics.MobclickAgent

/**
 * `from` is untyped, and only a String value is reported in show().
 */
class SelectLoginWayDialog(private val mContext: Context, private val forUse: Boolean = true,private val listener: LoginDialogListener? = null,from:Any?) :
        Dialog(mContext, R.style.Dialog) {
    private val ForUseText = "请登录后使用"
    private val ForPaidText = "请登录后使用，否则可能会丢失购买信息哦！"
    private val from = from
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_dialog_layout)
        this.setCancelable(true)
        // The back key closes the dialog, but touches outside it do not.
        this.setCanceledOnTouchOutside(false)
        // Dialog.onCreate runs on the first show, so the listener is told about the display at
        // that point.
        listener?.onDialogShow()
        findViewById<ImageView>(R.id.weixin).setOnClickListener {
            MobclickAgent.onEvent(mContext,"login_dialog_click_wx")
            listener?.onWeiXinLogin()
            dismiss()
        }

        findViewById<ImageView>(R.id.qq).setOnClickListener {
            MobclickAgent.onEvent(mContext,"login_dialog_click_qq")
            listener?.onQQLogin()
            dismiss()
        }
        // true shows the plain login prompt; false shows the one warning that purchase information
        // may be lost.
        findViewById<TextView>(R.id.useText).text = if (forUse) ForUseText else ForPaidText
    }

    override fun show() {
        super.show()
        MobclickAgent.onEvent(mContext,"login_dialog_show")
        // A non-String `from` produces only the plain show event.
        if (from !=null && from is String){
            MobclickAgent.onEvent(mContext,"login_dialog_show_param",from)
        }
    }

}
