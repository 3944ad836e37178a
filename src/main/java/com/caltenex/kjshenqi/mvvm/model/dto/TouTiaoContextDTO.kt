/*
 * Nests a required TouTiaoDeviceDTO and a required TouTiaoAppDTO in one value.
 */
package com.caltenex.kjshenqi.mvvm.model.dto

data class TouTiaoContextDTO(
    val device: TouTiaoDeviceDTO,
    val app: TouTiaoAppDTO
)
