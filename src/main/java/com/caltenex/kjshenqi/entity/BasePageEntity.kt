package com.caltenex.kjshenqi.entity

/**
 * One page of a paged list.
 */
data class BasePageEntity<T>(
    var list: MutableList<T> = arrayListOf(),
    var total: Int = 0
)
