/*
 * Ticks onNext each second from the receiver down to 1, then calls onComplete; non-positive values
 * tick once.
 */
package com.caltenex.kjshenqi.mvvm.extensions

import kotlinx.coroutines.delay

suspend fun Int.countDown(onNext: (Int) -> Unit, onComplete: () -> Unit) {
    var second = this
    do {
        onNext(second)
        delay(1000L)
        second--
    } while (second > 0)
    onComplete.invoke()
}
