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
}
