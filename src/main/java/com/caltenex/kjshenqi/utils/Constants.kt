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
    // ---- pets: where a pet's zip goes and where its frames are unpacked (app cache)

    fun getPetZipPath(name: String): String =
        com.caltenex.kjshenqi.base.MyApplication.context.cacheDir.path + "/animalzip/" + name + ".zip"

    fun getPetImagesResourcesPath(name: String): String =
        com.caltenex.kjshenqi.base.MyApplication.context.cacheDir.path + "/animal/" + name
}
