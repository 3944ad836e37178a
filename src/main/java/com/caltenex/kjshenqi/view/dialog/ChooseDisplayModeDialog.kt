/*
 * Offers two display choices and reports the pick to an optional listener. Each button dismisses
 * the dialog before calling back, and with no listener a click only dismisses.
 */
package com.caltenex.kjshenqi.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.interfaces.ChooseDisplayModeListener

class ChooseDisplayModeDialog(
    context: Context?,
    val listener : ChooseDisplayModeListener? = null
) : Dialog(context, R.style.Dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.choose_display_mode_layout)
        this.setCancelable(true)
        // The back key still cancels, but touches outside do not.
        this.setCanceledOnTouchOutside(false)

        val permanent: LinearLayout = findViewById(R.id.permanentBtn)
        permanent.setOnClickListener {
            dismiss()
            listener?.onPermanentClick()
        }
        val notice : LinearLayout = findViewById(R.id.noticeBtn)
        notice.setOnClickListener {
            dismiss()
            listener?.onNoticeClick()
        }

    }

}
