package com.caltenex.kjshenqi.interfaces

/**
 * The share prompt's two answers.
 */
interface ShareNoticeListener {
    fun share()
    fun cancel()
}
