package com.caltenex.kjshenqi.utils

/**
 * An EventBus event: the message names what happened, data carries what goes with it. The
 * companion holds one preset a message; receivers compare by message.
 */
class MessageEvent(var message: String, var data: Any? = null) {
    companion object {
        // ---- rewards: the daily sign-in
        @JvmStatic
        val dailyAttendanceSigned = MessageEvent("dailyAttendanceSigned")
    }
}
