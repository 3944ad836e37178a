/*
 * Declares a single callback that receives the PetEntity of a clicked item.
 */
package com.caltenex.kjshenqi.view

import com.caltenex.kjshenqi.entity.PetEntity

interface PetRecommendListener {
    fun onItemClick(pet: PetEntity)
}
