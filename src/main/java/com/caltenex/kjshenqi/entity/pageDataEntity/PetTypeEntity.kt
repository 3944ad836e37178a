package com.caltenex.kjshenqi.entity.pageDataEntity

import java.io.Serializable

/**
 * 宠物列表类型实体类
 */
data class PetTypeEntity(
    var id: Long = 0,
    var name: String = "",
    var title:String = "",
    var value:String = "",
    var position: Int = 0
) : Serializable
