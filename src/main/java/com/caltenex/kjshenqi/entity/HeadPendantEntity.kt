package com.caltenex.kjshenqi.entity

import java.io.Serializable

/**
 * An avatar pendant: its name, its picture and whether the user wears it.
 */
data class HeadPendantEntity(
    var id: Long = 0,
    var name: String? = null,
    var img: String? = null,
    var isCheck: Boolean = false
) : Serializable
