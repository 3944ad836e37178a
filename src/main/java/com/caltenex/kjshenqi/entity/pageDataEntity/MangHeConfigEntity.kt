/*
 * Holds one config entry: an id, a count, a money amount and an optional img.
 */
package com.caltenex.kjshenqi.entity.pageDataEntity

data class MangHeConfigEntity(
    var id: Long = 0,
    var count: Int = 0,
    var money: Long = 0,
    var img: String? = ""
)
