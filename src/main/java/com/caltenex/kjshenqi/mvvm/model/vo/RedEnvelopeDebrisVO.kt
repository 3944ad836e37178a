/*
 * Immutable holder of a fragment count, image, name and type, all nullable.
 */
package com.caltenex.kjshenqi.mvvm.model.vo

data class RedEnvelopeDebrisVO(
    val fragmentCount: Int?,
    val fragmentImg: String?,
    val name: String?,
    val type: String?
)
