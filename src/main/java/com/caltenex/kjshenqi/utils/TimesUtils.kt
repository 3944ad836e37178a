package com.caltenex.kjshenqi.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats server times (milliseconds).
 */
object TimesUtils {
    @JvmStatic
    fun getTime(time: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(time))

    @JvmStatic
    fun getTimes(time: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(time))
}
