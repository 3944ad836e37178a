/*
 * A bottom popup for editing bubble text: the field is prefilled from content, each edit is pushed
 * to callback as it is typed rather than on confirm, and the confirm button only closes the popup.
 * The soft keyboard is raised in onCreate and lowered in onDismiss, so the two hooks stay paired.
 */
package com.caltenex.kjshenqi.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.aries.ui.view.radius.RadiusEditText
import com.blankj.utilcode.util.KeyboardUtils
import com.caltenex.kjshenqi.R
import com.lxj.xpopup.core.BottomPopupView

/**
 * @Description: 修改气泡框内文字对话框
 */
class BubbleTextDialog(context: Context,
                       private val content: String?,
                       private val callback: ((String) -> Unit)?=null):
    BottomPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_bubble_text

    override fun onCreate() {
        super.onCreate()
        // The text is set before the watcher is attached, so the initial text never reaches
        // callback; a null content shows an empty field.
        findViewById<RadiusEditText>(R.id.etContent).setText(content ?: "")
        findViewById<RadiusEditText>(R.id.etContent).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                callback?.invoke(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        findViewById<TextView>(R.id.tvConfirm)?.setOnClickListener {
            dismiss()
        }
        KeyboardUtils.showSoftInput(findViewById<RadiusEditText>(R.id.etContent))
    }

    override fun onDismiss() {
        super.onDismiss()
        KeyboardUtils.hideSoftInput(findViewById<RadiusEditText>(R.id.etContent))
    }
}
