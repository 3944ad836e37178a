package com.caltenex.kjshenqi.mvvm.model.vo

/**
 * 充值VIP
 */
data class VipConfigVO(
    val bottomText: String?,
    val id: Long?,
    val month: Int?,
    val price: Double?,
    val tag: String?,
    val title: String?
)
