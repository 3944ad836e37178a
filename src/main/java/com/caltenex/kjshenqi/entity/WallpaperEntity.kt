/*
 * Describes one wallpaper or video item whose JSON keys, such as "preview", "imgurl" and "suo",
 * map onto renamed Kotlin properties via Gson annotations; it implements Serializable.
 */
package com.caltenex.kjshenqi.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @Desc 壁纸、视频的实体类
 */
data class WallpaperEntity(
    var pid: Long = 0,
    @SerializedName("preview")
    var thumbnailUrl: String? = "",
    @SerializedName("imgurl")
    var imageUrl: String? = "",
    @SerializedName("video")
    var videoUrl: String? = "",
    var title: String? = "",
    @SerializedName("suo")
    var lockType: Int = 0,
    @SerializedName("price")
    var money: Long = 0,
    @SerializedName("videosize")
    var videoFileSize: Long = 0,
    var type: String? = "STATICS",
    var fileSuffix: String? = "mp4",
    @SerializedName("prevideo")
    var previewVideoUrl: String? = "",
    var buy: Boolean? = false,
    var position: Int = 0
) : Serializable {
    /**
     * Values for the type property: "STATICS" marks a static wallpaper and "TRENDS" a video; type
     * defaults to Wallpaper.
     */
    companion object {
        // 壁纸
        const val Wallpaper = "STATICS"
        // 视频
        const val Video = "TRENDS"
    }
}
