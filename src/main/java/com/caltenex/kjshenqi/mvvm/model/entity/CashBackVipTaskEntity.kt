/*
 * Tracks one record's progress on several tasks through counters and received flags that callers
 * change in place.
 */
package com.caltenex.kjshenqi.mvvm.model.entity

/**
 * Only id and updateTime must be given; any new record starts with zero counts and false flags.
 */
data class CashBackVipTaskEntity(
    val id: Long,

    // 是否完成
    var adComplete: Boolean = false,
    // 已完成数量
    var adCompleteNumber: Int = 0,
    var adNumber: Int = 0,

    var openAnimalComplete: Boolean = false,
    var openAnimalReceive: Boolean = false,

    var luckyNumber: Int = 0,
    var luckyReceive: Boolean = false,

    var animalHitNumber: Int = 0,
    var animalHitReceive: Boolean = false,

    var redEnvelopeNumber: Int = 0,
    var redEnvelopeReceive: Boolean = false,

    // 更新时间
    var updateTime: Long,
)
