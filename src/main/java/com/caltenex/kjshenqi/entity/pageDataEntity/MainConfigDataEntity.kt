/*
 * Holds the app's main configuration as a mutable data class that Gson fills from JSON: ad
 * weights, coin and VIP amounts, SDK switches, tab list and version-update info.
 */
package com.caltenex.kjshenqi.entity.pageDataEntity

import com.caltenex.kjshenqi.entity.OnOffEntity
import com.caltenex.kjshenqi.entity.TabEntity
import com.caltenex.kjshenqi.entity.VersionUpdateEntity
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson can use,
 * and keys absent from the JSON keep these defaults. The tabList field reads the JSON key
 * "buttomTab". The SDK and popup switches are strings such as "true", so callers compare them as
 * text.
 */
data class MainConfigDataEntity(
    var versionUpdate: VersionUpdateEntity? = null,
    var vipMoney: Int = 10,
    var tencentSocialAds: Int = 5,
    var tencentSocialAdsOpen: Double = 0.0,
    var tencentSocialAdsVideo: Double = 0.0,
    var sigMobAdsOpen: Double = 0.0,
    var sigMobAdsVideo: Double = 0.0,
    var newPeople: Boolean = true,
    var onOff: OnOffEntity? = null,
    var verify: Boolean = false,
    var zzsdk: String? = "true",
    var topOnSdk: String? = "true",
    @SerializedName("buttomTab")
    var tabList: List<TabEntity>? = null,
    var vipSkinDiscount: Int = 8,
    var animalMessageTitle: String?  = null,
    var yingheSdk: String? = "false",
    var rankingRuler: String? = "https://cdn.app-assets.example/cat/ranking_card_460.png",
    var activityPopWindos: String = "true",
    var lastWeekRankingPop: String = "false",
    var coinMultiplyingPower: Int = 8,
    var tianjiangCoin: Int = 5,
    var talkingSdkItemCount: Int = 0,
    var buQianCoin: Int = 25,
    var rankingHelpHot: Int = 200,
    var doublePluginUrl: String? = null,
    var guideVideoDuring: Int = 5,
    var cashDate: String? = ""
)
