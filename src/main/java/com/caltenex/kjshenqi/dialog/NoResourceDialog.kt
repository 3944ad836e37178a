/*
 * Download prompt for a pet whose resources are missing: both buttons forward to the optional
 * DownloadDialogListener, and the confirm button passes along the pet the dialog was built with.
 */
package com.caltenex.kjshenqi.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.interfaces.DownloadDialogListener

/**
 * 资源缺失时的下载提示Dialog
 */
class NoResourceDialog(context: Context,pet: PetEntity,DownloadDialogListener: DownloadDialogListener? = null) : Dialog(context, R.style.Dialog){
   internal var context: Context =context
   private var DownloadDialogListener : DownloadDialogListener?=DownloadDialogListener
   private var pet : PetEntity = pet
    private lateinit var confirmBtn : TextView
    private lateinit var cancelBtn :TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Neither button dismisses the dialog, so closing it is left to the listener or the back
        // key; with a null listener, taps do nothing.
        setContentView(R.layout.no_resoure_diaolog_layout)
        setCanceledOnTouchOutside(false)
        cancelBtn = findViewById<TextView>(R.id.cancel_download)
        confirmBtn = findViewById<TextView>(R.id.download_confirm)
        cancelBtn.setOnClickListener{
            DownloadDialogListener?.cancelDownload()
        }
        confirmBtn.setOnClickListener{
            DownloadDialogListener?.download(pet)
        }
    }
}
