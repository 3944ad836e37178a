/*
 * Carries share content parsed by Gson, whose keys img, url, descript and title map onto renamed
 * fields; text fields default to null.
 */
package com.caltenex.kjshenqi.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShareEntity(
    var id: Long = 0,
    @SerializedName("img")
    var imgUrl: String? = null,
    @SerializedName("url")
    var articleUrl: String? = null,
    @SerializedName("descript")
    var description: String? = null,
    @SerializedName("title")
    var title: String? = null,
    var shareToGame: Boolean = false
) : Serializable
