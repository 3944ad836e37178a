/*
 * Groups a backpack page's discount list and pet list with one Int field; both lists default to
 * null.
 */
package com.caltenex.kjshenqi.entity.pageDataEntity

import com.caltenex.kjshenqi.entity.DiscountsEntity
import com.caltenex.kjshenqi.entity.PetEntity

data class MyBackpackPageEntity(
    var discounts: List<DiscountsEntity>? = null,
    var restIcon: Int = 0,
    var animals: List<PetEntity>? = null
)
