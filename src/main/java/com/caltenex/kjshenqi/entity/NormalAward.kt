package com.caltenex.kjshenqi.entity

import java.io.Serializable

/**
 * A task's reward for every user: what, its picture, and whether it is taken.
 */
data class NormalAward(
    var type: String? = null,
    var img: String? = null,
    var name: String? = null,
    var status: Int = 0
) : Serializable
