/*
 * Mutable data holder in which each id field defaults to -1 and price to 2.0.
 */
package com.caltenex.kjshenqi.entity

/**
 * Because hasManghe is a val, callers change its contents in place and never swap in a new list.
 */
data class MangHeEntity(
    var typeId: Long = -1,
    var typeName: String? = null,
    var debrisCount: Int = 0,
    var adCount: Int = 0,
    var shakeCount: Int = 0,
    var shake: Int = 0,
    var aid: Long = -1,
    var mangheImgId: Long = -1,
    var mangheImg: String? = null,
    var resourceUrl: String? = null,
    val hasManghe: MutableList<Boolean> = mutableListOf<Boolean>(),
    var price :Double = 2.0
)
