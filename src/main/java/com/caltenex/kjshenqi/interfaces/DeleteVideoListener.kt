package com.caltenex.kjshenqi.interfaces

/**
 * The answer to the delete-video question.
 */
interface DeleteVideoListener {
    fun confirm()
    fun cancel()
}
