/*
 * Two callbacks, one for a chest opening and one for a confirm tap.
 */
package com.caltenex.kjshenqi.cat.listener

interface OnChestClickListener {
    fun onChestOpen()
    fun onComfirmClick()
}
