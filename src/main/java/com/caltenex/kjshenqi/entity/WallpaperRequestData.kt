package com.caltenex.kjshenqi.entity

import com.google.gson.annotations.SerializedName

/**
 * @Desc 壁纸地址数据集封装
 */
data class WallpaperRequestData(
    var count: Int = 0,
    @SerializedName("data")
    var wallpapers: List<WallpaperEntity> = ArrayList()
)
