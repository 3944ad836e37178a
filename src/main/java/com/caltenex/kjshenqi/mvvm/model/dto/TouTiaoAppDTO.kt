/*
 * Both fields have defaults, so TouTiaoAppDTO() can be built with no arguments.
 */
package com.caltenex.kjshenqi.mvvm.model.dto

data class TouTiaoAppDTO(
    val site_id: Int = 5002518,
    val package_name: String = "com.caltenex.kjshenqi"
)
