/*
 * Data holder whose maxCount is fixed at construction while ownerCount stays mutable.
 */
package com.caltenex.kjshenqi.entity

data class MangHeListEntity(
    var typeId: Long = -1,
    var img: String? = null,
    var name: String? = null,
    val maxCount: Int = 0,
    var ownerCount: Int = 0
)
