package com.caltenex.kjshenqi.utils

/**
 * The app's EventBus message: a name and what goes with it.
 */
class MessageEvent(var message: String, var data: Any? = null) {
    companion object {
        @JvmStatic
        val loginSuccess = MessageEvent("loginSuccess")
        @JvmStatic
        val loginFailure = MessageEvent("loginFailure")
    }
}
