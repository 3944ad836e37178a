/*
 * Holds one game record read from JSON: its image, zip download, version, list position, H5 link
 * and mini-game target.
 */
package com.caltenex.kjshenqi.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson fills fields by their SerializedName keys, so JSON imgUrl lands in imageUrl; keys that are
 * absent keep the defaults.
 */
data class GameEntity(
    var id: Long = 0,
    @SerializedName("imgUrl")
    var imageUrl: String = "",
    @SerializedName("gameZipUrl")
    var zipUrl: String = "",
    @SerializedName("gameVersion")
    var version: Long = 0,
    var position: Int = 0,
    @SerializedName("h5GameUrl")
    var h5Url: String? = "",
    // "goGame": the WeChat mini game to open (H5GameActivity.startGameActivity)
    var miniGameId: String? = null,
    var miniGamePath: String? = null
) : BaseEntity(), Serializable
