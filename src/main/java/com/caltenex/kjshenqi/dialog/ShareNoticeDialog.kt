/*
 * A non-cancellable confirm dialog asks whether to share. Both the share and cancel buttons call
 * the matching listener method, when a listener is set, and then dismiss it.
 */
package com.caltenex.kjshenqi.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.interfaces.ShareNoticeListener

class ShareNoticeDialog(context: Context, val listener: ShareNoticeListener? = null) : Dialog(context, R.style.Dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.share_notice_dialog_layout)
        // Back press and outside taps are ignored, so one of the two buttons is the only way out.
        setCancelable(false)
        findViewById<TextView>(R.id.shareBtn).setOnClickListener {
            listener?.let {
                it.share()
            }
            dismiss()
        }
        findViewById<TextView>(R.id.cancelBtn).setOnClickListener {
            listener?.let {
                it.cancel()
            }
            dismiss()
        }
    }
}
