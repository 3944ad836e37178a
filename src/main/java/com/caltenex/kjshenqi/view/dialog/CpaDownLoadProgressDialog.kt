/*
 * Shows download progress in a dialog that cannot be closed by the back key or an outside touch,
 * so it closes only through its two buttons. Hide only dismisses; cancel stops every download in
 * MyAPPDownloadManager, then dismisses. Callers push text through setProgress and showError, and
 * pick a button with showHideBtn or showCancelBtn.
 */
package com.caltenex.kjshenqi.view.dialog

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
        // The hide button starts visible; showCancelBtn later swaps it out for the cancel button.
        findViewById<TextView>(R.id.hideBtn).visibility=View.VISIBLE
        findViewById<TextView>(R.id.hideBtn).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.cancelBtn).setOnClickListener {
            // cancel the running download
            MyAPPDownloadManager.downloadManager.cancelAll()
            dismiss()
        }

        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    fun setProgress(text: String){
        findViewById<TextView>(R.id.loadingProgress)?.text=text
        // Each progress update also relabels the hide button, replacing any label set by
        // showError.
        findViewById<TextView>(R.id.hideBtn)?.text="后台下载"
    }
    fun showHideBtn(){
        findViewById<TextView>(R.id.hideBtn)?.visibility =View.VISIBLE
    }
    fun showCancelBtn(){
        findViewById<TextView>(R.id.cancelBtn)?.visibility =View.VISIBLE
        findViewById<TextView>(R.id.hideBtn)?.visibility =View.GONE
    }
    fun showError(){
        findViewById<TextView>(R.id.loadingProgress)?.text="下载失败,请检测网络连接后重试"
        // Only the label changes here; the hide button's click still just dismisses the dialog.
        findViewById<TextView>(R.id.hideBtn)?.text="关闭"
    }

}
