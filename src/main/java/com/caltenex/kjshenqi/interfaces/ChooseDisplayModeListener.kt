package com.caltenex.kjshenqi.interfaces

/**
 * The display mode picked for an effect: shown for good, or as a notice.
 */
interface ChooseDisplayModeListener {
    fun onPermanentClick()
    fun onNoticeClick()
}
