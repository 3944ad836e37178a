/*
 * Holds one popup read from JSON, with Gson mapping the keys img, type and url onto renamed
 * fields, and Serializable so it travels whole.
 */
package com.caltenex.kjshenqi.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PopupWindowEntity(
    var id: Long = 0,
    @SerializedName("img")
    var imgUrl: String = "",
    @SerializedName("type")
    var path: String = "/app/main",
    @SerializedName("url")
    var url: String = "",
    var showCount: String = "",
    var showWallpaper: Boolean = false,
    var data: Any? = null) : Serializable
