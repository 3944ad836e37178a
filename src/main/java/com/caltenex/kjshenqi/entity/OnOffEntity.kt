package com.caltenex.kjshenqi.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OnOffEntity(
    var id: Long = 0,
    var dataId: Long = 0,
    @SerializedName("showSetPetSizeDialog")
    var showOpenVipButton: Boolean = false,
    @SerializedName("leadOnOff")
    var showGuide: Boolean = true,
    @SerializedName("showSplash")
    var showSplash: Boolean = true,
    @SerializedName("loginOnOff")
    var usePetShouldLogin: Boolean = true,
    @SerializedName("preLogin")
    var forceLogin: Boolean = false,
    @SerializedName("ui")
    var uiVersion: Int = 0,
): Serializable
