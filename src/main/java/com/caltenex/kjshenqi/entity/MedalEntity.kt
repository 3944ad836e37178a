package com.caltenex.kjshenqi.entity

/**
 * 勋章实体类
 * */
data class MedalEntity(
    var id: Long = 0L,

    /**订单信息*/
    var info: String? = null,

    /**勋章所属的队名*/
    var houseName: String? = "",

    /**勋章状态*/
    var status: Boolean = false,

    /**勋章获取条件*/
    var conditions: String? = "",

    /**勋章奖励*/
    var award: String? = "",

    /**勋章图片*/
    var img: String?,

    /**大勋章图片*/
    var bigImg: String?,

    /**
     * 勋章标题
     * */
    var title: String?,

    /**
     * 订单信息
     * */
    var orderInfoVo: OrderInfoVo? = null,
)
