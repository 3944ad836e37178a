/*
 * Closes the game activity when the page asks to quit.
 */
package com.caltenex.kjshenqi.activity

/** 页面请求退出游戏 */
class QuitGameRunnable(private val js: H5GameActivity.GameJSInteration) : Runnable {
    override fun run() {
        js.activity.finish()
    }
}
