package com.caltenex.kjshenqi.entity

import java.io.Serializable

/**
 * A skin of a pet: its name, pictures, lock and whether the user owns it.
 */
data class AnimalSkins(
    var skinName: String? = null,
    var preview: String? = null,
    var bgImg: String? = null,
    var suo: Int = 0,
    var owner: Boolean = false
) : Serializable
