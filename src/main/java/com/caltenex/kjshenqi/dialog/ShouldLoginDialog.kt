/*
 * A centered dialog asks the user to log in with QQ or WeChat. onCreate tells the listener the
 * dialog is showing and wires both buttons. Each button calls its listener method and then
 * dismisses the dialog. show() resizes the window to a fixed 264×380 dp after the base show.
 */
package com.caltenex.kjshenqi.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.ImageView
import com.blankj.utilcode.util.ConvertUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.interfaces.LoginDialogListener

class ShouldLoginDialog(context: Context, private var listener: LoginDialogListener? = null) : Dialog(context, R.style.Dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.should_login_dialog_layout)
        // Back press can close the dialog, but a tap outside it cannot.
        setCanceledOnTouchOutside(false)
        setCancelable(true)
        // Dialog runs onCreate only on the first show, so reshowing the same instance does not
        // repeat this notification.
        listener?.onDialogShow()

        findViewById<ImageView>(R.id.qqBtn).setOnClickListener {
            listener?.onQQLogin()
            dismiss()
        }

        findViewById<ImageView>(R.id.weixinBtn).setOnClickListener {
            listener?.onWeiXinLogin()
            dismiss()
        }
    }

    override fun show() {
        super.show()
        // Size and gravity are applied after super.show(), so they replace whatever the style's
        // window attributes set.
        val window = window!!
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.width = ConvertUtils.dp2px(264f)
        params.height = ConvertUtils.dp2px(380f)
        window.attributes = params
    }

}
