/*
 * Asks the user to confirm deleting a video. Each button calls the optional listener and then
 * dismisses, so a null listener just closes the dialog.
 */
package com.caltenex.kjshenqi.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView

import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.interfaces.DeleteVideoListener

class DeleteVideoDialog(context: Context?,private val listener: DeleteVideoListener?=null) :
    Dialog(context, R.style.Dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.delete_video_dialog_layout)
        // Outside touches are ignored, but the back key still cancels the dialog, and then neither
        // listener method runs.
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.confirmBtn)?.setOnClickListener{
            listener?.confirm()
            dismiss()
        }

        findViewById<TextView>(R.id.cancelBtn)?.setOnClickListener{
            listener?.cancel()
            dismiss()
        }
    }
}
