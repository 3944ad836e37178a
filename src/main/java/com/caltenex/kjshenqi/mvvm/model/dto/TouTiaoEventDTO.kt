/*
 * context and properties are plain strings, not nested DTOs; sign_type defaults to MD5 and
 * strategy_id to null.
 */
package com.caltenex.kjshenqi.mvvm.model.dto

data class TouTiaoEventDTO(
    val event_type: String,
    val order_type: Int,
    val identity: String = "1313",
    val role_id: String = "1313",
    val context: String,
    val properties: String,
    val sign: String,
    val sign_type: String = "MD5",
    val timestamp: Long,
    val strategy_id: String? = null
)
