/*
 * Returns the receiver, or the lazily computed default only when null.
 */
package com.caltenex.kjshenqi.mvvm.extensions

fun <C> C?.ifNull(defaultValue: () -> C): C {
    return if (this == null) {
        defaultValue()
    } else {
        this
    }
}
