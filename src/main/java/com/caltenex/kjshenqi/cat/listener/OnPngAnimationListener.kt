/*
 * Callbacks that PngAnimView calls from startAnim and when a play-once run ends.
 */
package com.caltenex.kjshenqi.cat.listener

interface OnPngAnimationListener {
    fun onAnimationStart()
    fun onAnimationComplete()
}
