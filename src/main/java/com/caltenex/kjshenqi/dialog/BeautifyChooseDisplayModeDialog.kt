/*
 * Shows a dialog with two choices that is centered and stretched to full width. Tapping either
 * choice first closes the dialog, then tells the listener given to setListener which choice was
 * made. setListener returns the dialog, so callers can chain it.
 */
package com.caltenex.kjshenqi.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.interfaces.ChooseDisplayModeListener

class BeautifyChooseDisplayModeDialog(context: Context) : Dialog(context, R.style.Dialog) {

    /**
     * Stays null until setListener runs; a tap with no listener still dismisses the dialog.
     */
    private var listener: ChooseDisplayModeListener? = null

    public fun setListener(listener : ChooseDisplayModeListener) : BeautifyChooseDisplayModeDialog {
        this.listener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.choose_display_mode_layout)
        setCancelable(true)

        findViewById<LinearLayout>(R.id.permanentBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
                listener?.onPermanentClick()
            }
        })

        findViewById<LinearLayout>(R.id.noticeBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
                listener?.onNoticeClick()
            }
        })

        // The window attributes are applied after setContentView, so the width matches the parent
        // and the height follows the layout's content.
        val window = getWindow()
        val lp = window?.attributes
        lp?.gravity = Gravity.CENTER or Gravity.CENTER // 居中显示
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT // 宽度匹配父布局
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT // 高度自适应内容
        getWindow()?.setAttributes(lp)
    }

}
