package com.caltenex.kjshenqi.mvvm.model.vo

/**
 * <p>活跃用户VO</p>
 */
data class CashBackReportQueryVO (
    val hasNextPage : Boolean,
    val nickName: MutableList<String>
)
