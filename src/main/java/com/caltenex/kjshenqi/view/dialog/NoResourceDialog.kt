/*
 * Offers to download resources for the given pet. Both buttons only forward to the optional
 * listener, which gets the constructor's pet on confirm, and neither button dismisses the dialog,
 * so closing it is up to the listener or the caller.
 */
package com.caltenex.kjshenqi.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView

import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.interfaces.DownloadDialogListener

class NoResourceDialog(internal var context: Context, private var pet: PetEntity,private var DownloadDialogListener: DownloadDialogListener?=null): Dialog(context, R.style.Dialog) {
    private lateinit var cancelBtn: TextView
    private lateinit var confirmBtn: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.no_resoure_diaolog_layout)
        setCanceledOnTouchOutside(false)
        cancelBtn = findViewById(R.id.cancel_download)
        confirmBtn = findViewById(R.id.download_confirm)

        // Unlike the other dialogs, this does not dismiss, so the dialog stays open after either
        // tap unless the listener closes it.
        cancelBtn.setOnClickListener {
            DownloadDialogListener?.cancelDownload()
        }
        confirmBtn.setOnClickListener {
            DownloadDialogListener?.download(pet)
        }

    }
}
