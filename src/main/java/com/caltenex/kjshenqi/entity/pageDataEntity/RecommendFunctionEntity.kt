/*
 * One recommended function entry with id, image, path and position, each defaulting to zero or an
 * empty string.
 */
package com.caltenex.kjshenqi.entity.pageDataEntity

import com.caltenex.kjshenqi.entity.BaseEntity

import java.io.Serializable

data class RecommendFunctionEntity(
    var id: Long = 0,
    var img: String = "",
    var path: String = "",
    var position:Int = 0
) : BaseEntity(), Serializable
