/*
 * A login prompt with a QQ button and a weixin button, reporting to an optional listener. Each tap
 * calls the listener before the dialog closes itself, and show sizes the window to a centered 264
 * by 380 dp box.
 */
package com.caltenex.kjshenqi.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.ImageView
import com.blankj.utilcode.util.ConvertUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.interfaces.LoginDialogListener

/**
 * @Description: 应该登录dialog
 */
class ShouldLoginDialog(context: Context, private var listener: LoginDialogListener? = null) :
    Dialog(context, R.style.Dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.should_login_dialog_layout)
        // Only the back key can cancel; taps outside the window are ignored.
        setCanceledOnTouchOutside(false)
        setCancelable(true)
        // onCreate runs once per dialog instance, so later shows do not repeat this callback.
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
        // Changes are applied after super.show() so they override the layout's own sizing.
        val attributes = window!!.attributes
        attributes.gravity = Gravity.CENTER
        attributes.width = ConvertUtils.dp2px(264f)
        attributes.height = ConvertUtils.dp2px(380f)
        // Assigning the attributes back is what makes the window apply the new size.
        window!!.attributes = attributes
    }
}
