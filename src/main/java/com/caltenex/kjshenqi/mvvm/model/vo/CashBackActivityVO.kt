package com.caltenex.kjshenqi.mvvm.model.vo

/**
 * <p>活动基本信息VO</p>
 */
data class CashBackActivityVO (
    // 活动状态
    val activityStatus: Int?,
    val dayAdCount: Int?,
    val endDate: Long?,
    var energyValue: Double? = 0.0,
    val fullRefundCount: Int?,
    val lackDay: Int?,
    var lackDayAdCount: Int?,
    val signDay: Int?,
    val todayRefundCount: Int?
)
