/*
 * Shows one text in a dialog with a translucent, untitled style. A tap on the close image plays a
 * click sound and then dismisses the dialog.
 */
package com.caltenex.kjshenqi.cat.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.cat.listener.NormalDialogListener
import com.caltenex.kjshenqi.cat.util.SoundUtil

/**
 * A notice with one text and a close button; the listener hears when it opens and closes.
 */
class CatNormalDialog(context: Context, private val text: String, private val listener: NormalDialogListener? = null) :
        Dialog(context, R.style.Translucent_NoTitle) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cat_normal_dialog_layout)
        findViewById<TextView>(R.id.text).text = text
        // Runs after the text is set, so a listener that reacts to opening already sees the
        // content.
        listener?.onOpen()
        findViewById<ImageView>(R.id.closeImage).setOnClickListener {
            SoundUtil.playClick1()
            dismiss()
        }
    }

    /**
     * Overridden so that onClose runs after every dismissal, whether it comes from the close image
     * or from any other caller.
     */
    override fun dismiss() {
        super.dismiss()
        listener?.onClose()
    }
}
