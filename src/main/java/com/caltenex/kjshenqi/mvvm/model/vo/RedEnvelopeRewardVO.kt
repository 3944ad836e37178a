/*
 * Carries one reward record; only type is non-null.
 */
package com.caltenex.kjshenqi.mvvm.model.vo

data class RedEnvelopeRewardVO(
    val type: Int,
    val userHead: String?,
    val userName: String?,
    val dateTime: String?,
    val amount: Int?
) {
    /**
     * These are declared in the body, so equals, hashCode and copy ignore these fixed values.
     */
    val coin = 4
    val skinDebris = 5
    val petDebris = 6
    val universalDebris = 7
}
