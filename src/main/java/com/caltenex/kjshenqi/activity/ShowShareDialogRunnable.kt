/*
 * Opens the activity's share dialog when the page asks to share.
 */
package com.caltenex.kjshenqi.activity

/** 页面请求分享：打开分享框 */
class ShowShareDialogRunnable(private val js: H5GameActivity.GameJSInteration) : Runnable {
    override fun run() {
        js.activity.showShareDialog()
    }
}
