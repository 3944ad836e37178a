package com.caltenex.kjshenqi.interfaces

/**
 * Clicks on the recommended effects at the bottom of a page.
 */
interface BottomEffectItemClickListener {
    fun itemClickListener(position: Int, data: Any)

    fun getCountSuccess()
}
