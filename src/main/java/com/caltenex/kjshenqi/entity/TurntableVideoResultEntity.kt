/*
 * A mutable record of three counts, each defaulting to zero.
 */
package com.caltenex.kjshenqi.entity

data class TurntableVideoResultEntity(
    var restVideoCount : Int = 0,
    var restCount : Int = 0,
    var thisWeekDrawCount : Int = 0
)
