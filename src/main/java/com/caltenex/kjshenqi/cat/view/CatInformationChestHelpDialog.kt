/*
 * Shows a help panel and tells an optional ChestHelpListener when it opens and closes: onOpen
 * fires once the layout is set, and onClose fires after each call to dismiss.
 */
package com.caltenex.kjshenqi.cat.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.cat.listener.ChestHelpListener
import com.caltenex.kjshenqi.cat.util.SoundUtil

/**
 *@Description 信息页宝箱帮助弹窗
 */
class CatInformationChestHelpDialog(
    context: Context?,
    val listener: ChestHelpListener? = null
) :
    Dialog(context, R.style.Translucent_NoTitle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cat_information_chest_help_layout)

        listener?.onOpen()

        findViewById<ImageView>(R.id.closeImage).setOnClickListener {
            dismiss()
            SoundUtil.playClick1()
        }
    }

    /**
     * Because dismiss itself is overridden, rather than only the close button's handler, onClose
     * also fires when the dialog is dismissed from elsewhere.
     */
    override fun dismiss() {
        super.dismiss()
        listener?.onClose()
    }
}
