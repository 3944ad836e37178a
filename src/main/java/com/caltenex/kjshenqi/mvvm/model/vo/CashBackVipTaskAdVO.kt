package com.caltenex.kjshenqi.mvvm.model.vo

/**
 * <p>Vip保底观看或者额外观看广告完成情况</p>
 */
data class CashBackVipTaskAdVO (
    // 完成进度
    val dayAdCount: Int?,
    // 能量值
    val energyValue: Double?
)
