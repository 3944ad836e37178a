/*
 * Offers WeChat and QQ login choices and forwards the pick to an optional LoginDialogListener. The
 * dialog closes after either choice or the close button.
 */
package com.caltenex.kjshenqi.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.interfaces.LoginDialogListener

/**
 * 登录界面
 */
class SelectLoginWayDialog(context: Context, private val listener: LoginDialogListener? = null) : Dialog(context, R.style.Dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_dialog_layout)
        setCancelable(true)

        // The listener hears of the show before any button is wired; with a null listener every
        // button still just dismisses.
        listener?.onDialogShow()
        findViewById<ImageView>(R.id.weixin).setOnClickListener {
            // The listener is called before dismiss, while the dialog is still showing.
            listener?.onWeiXinLogin()
            dismiss()
        }
        findViewById<ImageView>(R.id.qq).setOnClickListener {
            listener?.onQQLogin()
            dismiss()
        }
        findViewById<ImageView>(R.id.closeBtn).setOnClickListener {
            dismiss()
        }
    }


}
