package com.caltenex.kjshenqi.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.caltenex.kjshenqi.R

/**
 * A waiting dialog with a spinner and a line of text.
 */
class LoadingDialog(context: Context) : Dialog(context, R.style.Dialog) {
    private var loadingText = "加载中..."

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
        findViewById<TextView>(R.id.loadingText).text = loadingText
    }

    fun setLoadingText(text: String): LoadingDialog {
        loadingText = text
        findViewById<TextView>(R.id.loadingText)?.text = text
        return this
    }
}
