/*
 * Immutable holder of a reward's id, image, name and type, all nullable.
 */
package com.caltenex.kjshenqi.mvvm.model.vo

data class GiftBagRewardVO(
    val id: Int?,
    val img: String?,
    val name: String?,
    val type: String?
)
