/*
 * Modal download prompt. The download button runs an optional confirm listener, dismisses and logs
 * a click, while the close button only dismisses; back and outside taps are disabled.
 */
package com.caltenex.kjshenqi.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.caltenex.kjshenqi.R
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.dialog_network_download.*

/**
 * 下载提示Dialog
 */
class NetworkDownloadDialog : Dialog {

    private var confirmListener: (() -> Unit)? = null

    // Built without a listener, the download button only closes the dialog.
    constructor(context: Context) : super(context, R.style.Dialog)

    constructor(context: Context, confirmListener: () -> Unit) : super(context, R.style.Dialog) {
        this.confirmListener = confirmListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_network_download)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        downloadBtn.setOnClickListener {
            confirmListener?.invoke()
            dismiss()
            MobclickAgent.onEvent(context, "network_dialog_click_download")
        }
        closeBtn.setOnClickListener { dismiss() }
        // Logged from onCreate, so it fires when the dialog is first created for display.
        MobclickAgent.onEvent(context, "network_dialog_show")
    }
}
