/*
 * Immutable data holder for a fragment entry; every field may be null.
 */
package com.caltenex.kjshenqi.mvvm.model.vo

data class DebrisVO(
    val id: Int?,
    val img: String?,
    val name: String?,
    val ownerCount: Int?,
    val redPoint: Boolean?,
    val specialFragment: Int?,
    val universalFragment: Int?
)
