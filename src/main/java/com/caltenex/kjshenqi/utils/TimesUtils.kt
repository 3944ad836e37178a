package com.caltenex.kjshenqi.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Formats server times (milliseconds).
 */
object TimesUtils {
    @JvmStatic
    fun getTime(time: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(time))

    /** The first day of this month (TaskActivity's period). */
    @JvmStatic
    fun getMonthDay(): Date = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }.time

    /** The last day of this month. */
    @JvmStatic
    fun getMonthLastDay(): Date = Calendar.getInstance().apply {
        set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
    }.time

    @JvmStatic
    fun getTimes(time: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(time))

    // ---- the rank module's week and the limited-gift countdown
    /** Monday of this week (the rank module's week starts on it). */
    @JvmStatic
    fun getMoneDay(): Date = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, -Math.floorMod(get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY, 7))
    }.time

    /** Sunday of this week. */
    @JvmStatic
    fun getSunDay(): Date = Calendar.getInstance().apply {
        time = getMoneDay()
        add(Calendar.DAY_OF_MONTH, 6)
    }.time

    /** Time left, as "N天 HH:mm:ss" (the day part only when a day or more is left). */
    @JvmStatic
    fun getCountdownText(millis: Long): String {
        val seconds = millis / 1000
        val days = seconds / 86400
        val text = String.format(Locale.CHINA, "%02d:%02d:%02d", seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60)
        return if (days > 0) "${days}天 $text" else text
    }
}
