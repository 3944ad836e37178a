package com.caltenex.kjshenqi.entity

/**
 * One page of a topic's pets, and whether the server has more.
 */
data class GetPetsByType(
    var haveMore: Boolean = false,
    var data: List<PetEntity>? = null
)
