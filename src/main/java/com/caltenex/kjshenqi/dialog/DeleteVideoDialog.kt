/*
 * Confirmation dialog for deleting a video. Each button tells the optional listener which choice
 * was made, then closes the dialog.
 */
package com.caltenex.kjshenqi.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.interfaces.DeleteVideoListener

import kotlinx.android.synthetic.main.delete_video_dialog_layout.*

class DeleteVideoDialog(context: Context, private val listener: DeleteVideoListener? = null): Dialog(context, R.style.Dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.delete_video_dialog_layout)
        // Only the two buttons close it; touching outside does nothing.
        setCanceledOnTouchOutside(false)
        confirmBtn?.setOnClickListener {
            listener?.confirm()
            dismiss()
        }
        cancelBtn?.setOnClickListener {
            listener?.cancel()
            dismiss()
        }
    }
}
