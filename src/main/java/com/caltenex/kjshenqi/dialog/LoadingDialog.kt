package com.caltenex.kjshenqi.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.caltenex.kjshenqi.R

/**
 * The one loading dialog: showing it again replaces the one that is open.
 */
class LoadingDialog(context: Context) : Dialog(context, R.style.Dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
        setCancelable(false)
    }

    companion object {
        private var dialog: LoadingDialog? = null

        @JvmStatic
        fun showLoadingDialog(context: Context) {
            closeLoadingDialog()
            dialog = LoadingDialog(context).apply { show() }
        }

        @JvmStatic
        fun closeLoadingDialog() {
            try {
                dialog?.dismiss()
            } catch (e: Exception) {
            }
            dialog = null
        }
    }
}
