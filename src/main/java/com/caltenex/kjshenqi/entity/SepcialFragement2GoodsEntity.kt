package com.caltenex.kjshenqi.entity

/**
 * 碎片合成所得的宠物或皮肤
 */
data class SepcialFragement2GoodsEntity(
    var name: String? = null,
    var img: String? = null
)
