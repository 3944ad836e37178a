/*
 * Local sign-in state; currentDay defaults to today's date as a yyyyMMdd number.
 */
package com.caltenex.kjshenqi.entity

import java.text.SimpleDateFormat
import java.util.Date

data class DailyAttendanceEntity(//本地存储,签到
        var iconConfig: List<String> = emptyList<String>(),          // 签到资源图标
        var isRegistToday: Boolean = false,             //是否已签到
        var registDay: Int = 0,                         //连续签到天数
        var currentDay: Long = getCurrentDay()                         //当前日期

) {
    companion object {
        fun getCurrentDay():Long{
            // The formatter is built on each call with the device's default time zone, so the day
            // follows the device.
            val dateFormat = SimpleDateFormat("yyyyMMdd")
            val today = Date()
            return dateFormat.format(today).toLong()
        }
    }
}
