/*
 * Immutable holder of three nullable strings: name, num and key.
 */
package com.caltenex.kjshenqi.mvvm.model.vo

data class QQGroupVO(
    val name: String?,
    val num: String?,
    val key: String?
)
