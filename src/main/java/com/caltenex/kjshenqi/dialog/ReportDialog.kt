package com.caltenex.kjshenqi.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.caltenex.kjshenqi.R

/**
 * The post menu at the bottom of the screen: report or cancel; both buttons go to the caller's
 * listener.
 */
class ReportDialog(context: Context, private val listener: View.OnClickListener) :
    Dialog(context, R.style.Dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_report)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<View>(R.id.tvReport).setOnClickListener(listener)
        findViewById<View>(R.id.btnCancel).setOnClickListener(listener)
    }
}
