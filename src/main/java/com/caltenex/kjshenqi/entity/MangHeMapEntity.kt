/*
 * Holds the same fields as MangHeDetailEntity except count, and adds itemType.
 */
package com.caltenex.kjshenqi.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Because itemType has no default, every instance must be given one; MultiItemEntity adapters use
 * it to choose the view type.
 */
data class MangHeMapEntity(
    var img: String? = null,
    var bgImg: String? = null,
    var nameColor: String? = null,
    var name: String? = null,
    var animalType: Int = 0,
    var hasAnimal: Boolean = false,
    var animal: PetEntity? = null,
    override var itemType: Int
) : MultiItemEntity
