/*
 * Immutable data holder whose six fields are all declared non-null.
 */
package com.caltenex.kjshenqi.mvvm.model.vo

data class DialCountGiftResponseVO(
    val count: Int,
    val id: Int,
    val img: String,
    val name: String,
    val status: Int,
    val type: String
)
