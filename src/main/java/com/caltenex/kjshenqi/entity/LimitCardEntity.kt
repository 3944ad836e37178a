package com.caltenex.kjshenqi.entity

import java.io.Serializable

/**
 * A time-limited discount card: the discount and the seconds it lasts.
 */
data class LimitCardEntity(
    var disCount: Int = 0,
    var second: Int = 0
) : Serializable
