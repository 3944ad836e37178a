/*
 * Asks the user to share or cancel, reports the choice to an optional ShareNoticeListener, and
 * closes. The back key cannot dismiss it, so one of the two buttons must be pressed.
 */
package com.caltenex.kjshenqi.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.interfaces.ShareNoticeListener

/**
 * 弹框提示，分享操作
 */
class ShareNoticeDialog(context: Context, val listener: ShareNoticeListener? = null) : Dialog(context, R.style.Dialog){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.share_notice_dialog_layout)
        setCancelable(false)

        // With a null listener, both buttons only dismiss.
        findViewById<TextView>(R.id.shareBtn).setOnClickListener {
            listener?.share()
            dismiss()
        }
        findViewById<TextView>(R.id.cancelBtn).setOnClickListener {
            listener?.cancel()
            dismiss()
        }
    }

}
