package com.caltenex.kjshenqi.utils

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.TelephonyManager
import com.caltenex.kjshenqi.base.MyApplication

/**
 * The device's own phone number, when the system gives it.
 */
object PhoneNumberUtils {
    @SuppressLint("MissingPermission", "HardwareIds")
    fun phoneNumber(): String? = try {
        (MyApplication.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).line1Number
    } catch (e: Exception) {
        null
    }
}
