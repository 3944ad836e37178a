/*
 * Mutable data holder whose fields, all defaulted, describe one entry: images, a name colour, an
 * optional PetEntity and a count.
 */
package com.caltenex.kjshenqi.entity

data class MangHeDetailEntity(
    var img: String? = null,
    var bgImg: String? = null,
    var nameColor: String? = null,
    var name: String? = null,
    var animalType: Int = 0,
    var hasAnimal: Boolean = false,
    var animal: PetEntity? = null,
    var count: Int = 0
)
