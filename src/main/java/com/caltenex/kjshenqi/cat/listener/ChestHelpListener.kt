/*
 * A pair of callbacks, one for opening and one for closing.
 */
package com.caltenex.kjshenqi.cat.listener

interface ChestHelpListener {
    fun onOpen()
    fun onClose()
}
