/*
 * Holds three non-null counts: remaining draws, remaining videos and this week's draws.
 */
package com.caltenex.kjshenqi.mvvm.model.vo

data class TurntableLotteryAdVideoVO(
        val restCount: Int,
        val restVideoCount: Int,
        val thisWeekDrawCount: Int
)
