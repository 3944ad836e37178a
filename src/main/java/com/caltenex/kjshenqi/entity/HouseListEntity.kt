package com.caltenex.kjshenqi.entity

import java.io.Serializable

/**
 * A house (home screen decoration) and whether it makes stars today.
 */
data class HouseListEntity(
    var id: Int = 0,
    // Java reads it as isProductStars() (FloatStarsServices)
    @get:JvmName("isProductStars")
    var productStars: Boolean = false
) : Serializable
