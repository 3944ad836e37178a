/*
 * Shows a non-cancelable dialog for downloads handled by MyAPPDownloadManager. The caller pushes
 * progress text with setProgress or showError and chooses which button is visible. Hide only
 * dismisses the dialog and leaves the download running. Cancel calls cancelAll on the download
 * manager and then dismisses.
 */
package com.caltenex.kjshenqi.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.utils.MyAPPDownloadManager

class CpaDownLoadProgressDialog(context: Context) : Dialog(context, R.style.DialogCpa) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.download_progress_dialog_layout)
        (findViewById(R.id.hideBtn) as TextView).visibility = View.VISIBLE
        (findViewById(R.id.hideBtn) as TextView).setOnClickListener {
            dismiss()
        }
        (findViewById(R.id.cancelBtn) as TextView).setOnClickListener {
            // cancelAll stops every download the manager holds, not only the one shown here.
            MyAPPDownloadManager.downloadManager.cancelAll()
            dismiss()
        }
        // Back presses and outside taps are ignored, so only the buttons can close the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    /**
     * The nullable casts make this a no-op if it is called before onCreate has inflated the
     * layout, and the same holds for the other setters.
     */
    fun setProgress(text: String) {
        (findViewById(R.id.loadingProgress) as TextView?)?.text = text
        (findViewById(R.id.hideBtn) as TextView?)?.text = "后台下载"
    }

    fun showHideBtn() {
        (findViewById(R.id.hideBtn) as TextView?)?.visibility = View.VISIBLE
    }

    /**
     * Swaps the hide button for the cancel button.
     */
    fun showCancelBtn() {
        (findViewById(R.id.cancelBtn) as TextView?)?.visibility = View.VISIBLE
        (findViewById(R.id.hideBtn) as TextView?)?.visibility = View.GONE
    }

    fun showError() {
        (findViewById(R.id.loadingProgress) as TextView?)?.text = "下载失败,请检测网络连接后重试"
        (findViewById(R.id.hideBtn) as TextView?)?.text = "关闭"
    }
}
