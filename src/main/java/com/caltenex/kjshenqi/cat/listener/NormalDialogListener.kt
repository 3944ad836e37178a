/*
 * Callbacks that CatNormalDialog calls once its content is built and after each dismissal.
 */
package com.caltenex.kjshenqi.cat.listener

interface NormalDialogListener {
    fun onOpen()
    fun onClose()
}
