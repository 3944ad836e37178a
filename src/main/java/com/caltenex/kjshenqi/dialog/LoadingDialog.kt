package com.caltenex.kjshenqi.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.caltenex.kjshenqi.R

/**
 * A spinner with a line of text while a request runs; the companion keeps the one shown by
 * showLoadingDialog so that closeLoadingDialog can close it from anywhere.
 */
class LoadingDialog(context: Context) : Dialog(context, R.style.Dialog) {
    private var loadingText: String? = null

    fun setLoadingText(text: String): LoadingDialog {
        loadingText = text
        findViewById<TextView>(R.id.loadingText)?.text = text
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
        loadingText?.let { findViewById<TextView>(R.id.loadingText)?.text = it }
    }

    companion object {
        private var current: LoadingDialog? = null

        @JvmStatic
        fun showLoadingDialog(context: Context) {
            closeLoadingDialog()
            current = LoadingDialog(context).apply {
                setCancelable(false)
                show()
            }
        }

        @JvmStatic
        fun closeLoadingDialog() {
            current?.let { if (it.isShowing) it.dismiss() }
            current = null
        }
    }
}
