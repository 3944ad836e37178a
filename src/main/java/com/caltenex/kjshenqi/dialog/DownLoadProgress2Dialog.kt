/*
 * A dialog the user cannot cancel that shows one line of progress text. setProgress stores the
 * text and also writes it into the label when the layout is already there.
 */
package com.caltenex.kjshenqi.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.caltenex.kjshenqi.R

/**
 * 下载/加载进度弹窗：一行进度文字（MangHeDetailActivity 加载盲盒资源时）
 */
class DownLoadProgress2Dialog(context: Context) : Dialog(context, R.style.Dialog) {
    private var progress: String? = null

    init {
        setCancelable(false)
    }

    fun setProgress(text: String) {
        progress = text
        findViewById<TextView>(R.id.loadingText)?.text = text
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
        // This applies text set before show(), because the label only exists after setContentView.
        progress?.let { findViewById<TextView>(R.id.loadingText)?.text = it }
    }
}
