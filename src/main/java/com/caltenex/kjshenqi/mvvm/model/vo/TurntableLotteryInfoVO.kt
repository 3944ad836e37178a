package com.caltenex.kjshenqi.mvvm.model.vo

/**
 * 转盘抽奖的相关数据
 */
data class TurntableLotteryInfoVO(
        val dialCountGiftResponseVos: List<DialCountGiftResponseVO>?,
        val dialIcon: String?,
        val dialImg: String?,
        val restCount: Int?,
        val restIcon: Int?,
        val restVideoCount: Int?,
        val thisWeekDrawCount: Int?,
        val videoDialCount: Int?
)
