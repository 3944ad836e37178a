package com.caltenex.kjshenqi.utils

/**
 * An EventBus event: a fixed message, compared by instance or by message, with optional data.
 */
class MessageEvent(val message: String) {
    var data: Any? = null

    companion object {
        // black tech switches (BlackTechActivity)
        val blackTechSl = MessageEvent("blackTechSl")
        val blackTechPy = MessageEvent("blackTechPy")
        val blackTechHl = MessageEvent("blackTechHl")

        // claw machine login (ZhuaWawaActivity); zhuaWawaDataSuccess carries uid and token
        val zhuaWawaDataSuccess = MessageEvent("zhuaWawaDataSuccess")
        val zhuaWawaDataLoadEnd = MessageEvent("zhuaWawaDataLoadEnd")
        val zhuaWawaLoadFailed = MessageEvent("zhuaWawaLoadFailed")
    }
}
