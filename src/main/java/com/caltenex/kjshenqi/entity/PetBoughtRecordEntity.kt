package com.caltenex.kjshenqi.entity

/**
 * A pet bought by a user, kept in the local store (ObjectBox) so the purchase is known without
 * asking the server again.
 */
data class PetBoughtRecordEntity(
    var id: Long = 0,
    var petId: Long = 0,
    var userId: Long = 0,
    var buy: Boolean = false
)
