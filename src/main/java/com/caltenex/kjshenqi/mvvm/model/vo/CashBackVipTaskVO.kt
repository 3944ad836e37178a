package com.caltenex.kjshenqi.mvvm.model.vo

/**
 * <p>自动收取VIP任务VO</p>
 */
data class CashBackVipTaskVO (
    // 能量值
    val energyValue: String?,
    val icon: String?,
    // 广告/任务ID
    val id: Int?,
    val taskTotal: Int?,
    // 类型
    val type: String?
)
