package com.caltenex.kjshenqi.entity

/**
 * Counts of unread messages.
 */
data class NoReadEntity(
    var count: Int = 0
)
