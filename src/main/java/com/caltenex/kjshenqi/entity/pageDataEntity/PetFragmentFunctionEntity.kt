/*
 * Describes one pet-page function entry by id, image string and position, plus an optional
 * PetEntity that defaults to null.
 */
package com.caltenex.kjshenqi.entity.pageDataEntity

import com.caltenex.kjshenqi.entity.BaseEntity
import com.caltenex.kjshenqi.entity.PetEntity

import java.io.Serializable

data class PetFragmentFunctionEntity(
    var id: Long = 0,
    var img: String = "",
    var position: Int = 0,
    var data: PetEntity? = null
) : BaseEntity(), Serializable
