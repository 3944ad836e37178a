package com.caltenex.kjshenqi.mvvm.model.vo

/**
 * 金币商店通用数据类
 */
data class CoinVO(
    val restIcon: Int?,
)
