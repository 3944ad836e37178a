/*
 * Marks the skin at index as owned when invoked; it throws if animalSkins is null or the index is
 * out of range.
 */
package com.caltenex.kjshenqi.activity

import com.caltenex.kjshenqi.entity.PetEntity

internal class SkinOwnerAction constructor(
    private val pet: PetEntity, private val index: Int
) : () -> Unit {
    override fun invoke() {
        pet.animalSkins!![index].owner = true
    }
}
