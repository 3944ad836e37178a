package com.caltenex.kjshenqi.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.caltenex.kjshenqi.R

/**
 * 完善信息: asks a user without a phone number to bind one before posting; both buttons go to the
 * caller's listener (SocialFragment).
 */
class PerfectMessageDialog(activity: Activity?, private val listener: View.OnClickListener) :
    Dialog(activity!!, R.style.Dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_perfect_message)
        findViewById<View>(R.id.tvCancel).setOnClickListener(listener)
        findViewById<View>(R.id.tvGoto).setOnClickListener(listener)
    }
}
