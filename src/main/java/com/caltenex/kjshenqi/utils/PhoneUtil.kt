package com.caltenex.kjshenqi.utils

/**
 * Mainland mobile numbers: 11 digits starting with 1 and 3 to 9.
 */
object PhoneUtil {
    @JvmStatic
    fun isMobileNO(mobile: String?): Boolean = mobile != null && Regex("1[3-9]\\d{9}").matches(mobile)
}
