/*
 * Shows a choice between two display modes. Back press cancels it, but a tap outside does not.
 * Tapping either option dismisses the dialog and then calls the matching listener method. With a
 * null listener, a tap only closes the dialog.
 */
package com.caltenex.kjshenqi.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout

import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.interfaces.ChooseDisplayModeListener

/**
 * 选择显示模式的对话框
 */
class ChooseDisplayModeDialog(context: Context?, val listener: ChooseDisplayModeListener? = null) :
    Dialog(context, R.style.Dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.choose_display_mode_layout)
        setCancelable(true)
        setCanceledOnTouchOutside(false)

        findViewById<LinearLayout>(R.id.permanentBtn).setOnClickListener {
            dismiss()
            listener?.onPermanentClick()
        }
        findViewById<LinearLayout>(R.id.noticeBtn).setOnClickListener {
            dismiss()
            listener?.onNoticeClick()
        }
    }
}
