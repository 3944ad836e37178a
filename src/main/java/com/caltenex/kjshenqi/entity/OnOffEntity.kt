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
): Serializable {
    // The switches the ObjectBox model (OnOffEntity_) stores.
    var chaPing: Boolean = false
    var zhuaWaWa: Boolean = false
    var beautifyNativeAdSwitch: Boolean = false
    var customNativeAdSwitch: Boolean = false
    var clickPetShowPayActivity: Boolean = false
    var prisonEscape: Boolean = false
    var isShowDYGame: Boolean = false
    var isShowNovel: Boolean = false
    // The JSON key of this name is read into showOpenVipButton: transient keeps Gson off this field.
    @Transient
    var showSetPetSizeDialog: Boolean = false
    var showVipBtn: Boolean = false
}
