/*
 * Only imei and platform are non-null, and platform defaults to android; the other fields may be
 * null.
 */
package com.caltenex.kjshenqi.mvvm.model.dto

data class TouTiaoDeviceDTO(
    val user_id: String?,
    val platform: String = "android",
    val imei: String,
    val imei_md5: String?,
    val oaid: String?,
    val oaid_md5: String?,
    val android_id: String?
)
