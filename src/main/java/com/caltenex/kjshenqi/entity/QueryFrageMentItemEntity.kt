package com.caltenex.kjshenqi.entity

import java.io.Serializable

/**
 * A pet or skin in the fragment pages: what it costs in special or universal fragments and how
 * many fragments of it the user holds.
 */
data class QueryFrageMentItemEntity(
    var id: Long = 0,
    var name: String? = null,
    var img: String? = null,
    var universalFragment: String? = null,
    var specialFragment: Int = 0,
    var ownerCount: Int = 0,
    var redPoint: Boolean? = null
) : Serializable
