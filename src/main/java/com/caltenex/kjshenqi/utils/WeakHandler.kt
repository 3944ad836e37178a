package com.caltenex.kjshenqi.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * A main-thread handler that holds its owner weakly, so pending messages don't keep it alive.
 */
class WeakHandler(owner: IHandler) : Handler(Looper.getMainLooper()) {
    private val owner = WeakReference(owner)

    interface IHandler {
        fun handleMsg(msg: Message)
    }

    override fun handleMessage(msg: Message) {
        owner.get()?.handleMsg(msg)
    }
}
