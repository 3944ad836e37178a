/*
 * Holds version data; Gson reads the JSON keys version, loadurl and qudao into the renamed
 * properties, and Serializable allows Java serialization.
 */
package com.caltenex.kjshenqi.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class VersionEntity(
        var id: Long = 0,
        @SerializedName("version")
        var versionCode: Long = 0,
        @SerializedName("loadurl")
        var url: String? = "",
        @SerializedName("qudao")
        var channel: String? = "",
        var tip: String? = ""


) : Serializable
