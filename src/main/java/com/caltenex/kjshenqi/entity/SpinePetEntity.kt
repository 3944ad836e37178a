/*
 * A PetEntity subtype adding one string, which toString alone prints.
 */
package com.caltenex.kjshenqi.entity

data class SpinePetEntity(
   var ttttt: String? = ""
): PetEntity() {
    override fun toString(): String {
        return "SpinePetEntity(ttttt=$ttttt)"
    }
}
