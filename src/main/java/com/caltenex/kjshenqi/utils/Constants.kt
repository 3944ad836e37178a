package com.caltenex.kjshenqi.utils

/**
 * Ad slot ids and other fixed values.
 */
object Constants {
    const val tencentBelowTopTabId = "YOUR_TENCENT_BANNER_ID"

    // the cat's chest (CatInformationOpenChestDialog)
    const val tencentOpenChestId = "YOUR_TENCENT_INTERSTITIAL_ID"

    // the native ad under 喵仙人 (MiaoXiaoRenFragment)
    val tencentMiaoXianRenId = "YOUR_TENCENT_NATIVE_ID"
}
