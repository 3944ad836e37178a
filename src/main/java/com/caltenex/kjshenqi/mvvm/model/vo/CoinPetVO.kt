package com.caltenex.kjshenqi.mvvm.model.vo

/**
 * @Description: 金币商店的桌面精灵数据类
 */
data class CoinPetVO (
    val ad: Boolean?,
    val animalAbilityShownPos: Int?,
    val animalAbilityTime: Int?,
    val animalUseSkinPOs: Int?,
    val apkurl: String?,
    val author: String?,
    val bgColor: String?,
    val buy: Boolean?,
    val coin: Int?,
    val detailActivity: Int?,
    val detailBgImg: String?,
    val hotVal: Int?,
    val id: Long?,
    val imgurl: String?,
    val like: Boolean?,
    val likeCount: Int?,
    val money: Int?,
    val name: String?,
    val oppoSuo: Int?,
    val packagename: String?,
    val petAlpha: Double?,
    val petSize: Double?,
    val position: Int?,
    val posture: String?,
    val preview: String?,
    val rarityLevel: Int?,
    val redPoint: Boolean?,
    val skin: String?,
    val suo: Int?,
    val tag: String?,
    val title: String?,
    val type: String?,
    val url: String?,
    val useCount: Int?,
    val useSkinName: String?,
    val zipurl: String?
)
