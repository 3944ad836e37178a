/*
 * Generic page wrapper pairing a nullable item list with a nullable haveMore flag.
 */
package com.caltenex.kjshenqi.mvvm.model.vo

data class PageVO<T>(
    val haveMore: Boolean?,
    val data: List<T>?
)
