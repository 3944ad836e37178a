/*
 * Runs a block when a Boolean is false or true and returns that same Boolean, so the calls can be
 * chained.
 */
package com.obnevex.jetpackmvvm.ext

/**
 * method extend
 */
fun Boolean.ifFalse(defaultValue: () -> Unit): Boolean {
    if (!this) {
        defaultValue.invoke()
    }
    return this
}

fun Boolean.ifTrue(defaultValue: () -> Unit): Boolean {
    if (this) {
        defaultValue.invoke()
    }
    return this
}
