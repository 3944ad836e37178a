/*
 * Shows a download progress layout in the Dialog style that outside touches do not close. Each
 * time it is shown, it applies the window attributes from DialogUtils after super.show(), once the
 * window exists.
 */
package com.caltenex.kjshenqi.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.utils.DialogUtils

class DownLoadProgressDialog : Dialog {

    constructor(context: Context) : super(context, R.style.Dialog)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.download_progress_dialog_layout)
        setCanceledOnTouchOutside(false)
    }

    override fun show() {
        super.show()
        DialogUtils.setDialogWindowAttr(this)
    }

    fun setProgress(text: String) {}

}
