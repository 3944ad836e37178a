/*
 * Returns the list unless it is null or empty, then the lazily computed default.
 */
package com.caltenex.kjshenqi.mvvm.extensions

fun <T> List<T>?.ifNullOrEmpty(defaultValue: () -> List<T>): List<T> {
    return if (this == null || this.isEmpty()) {
        defaultValue()
    } else {
        this
    }
}
