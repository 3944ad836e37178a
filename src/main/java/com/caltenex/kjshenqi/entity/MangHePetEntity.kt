package com.caltenex.kjshenqi.entity

import com.google.gson.annotations.SerializedName

/**
 * 阿萌精灵实体
 * */
data class MangHePetEntity(
    /**未收集图片*/
    @SerializedName("nImg")
    var notCollectedImage: String? = null,

    /**已收集图片*/
    @SerializedName("yImg")
    var collectedImage: String? = null,

    /**收集个数*/
    @SerializedName("count")
    var collectedCount: Int = 0,

    /**背景图片*/
    var bgImg: String? = "",

    /**名字文本颜色*/
    @SerializedName("nameColor")
    var petNameTextColor: String? = "",
) : PetEntity()
