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

    // ---- beautify: where an effect's zip goes and where it is unpacked (app cache; SettingBeautifyActivity)

    fun getBeautifyZipFolder(pid: Long): String =
        com.caltenex.kjshenqi.base.MyApplication.context.cacheDir.path + "/beautifyzip/" + pid + ".zip"

    fun getBeautifyResourcesFolderName(pid: Long): String =
        com.caltenex.kjshenqi.base.MyApplication.context.cacheDir.path + "/beautify/" + pid

    // ---- pet detail: default and smallest pet scale (SetPetAlphaDialog), H5 pay state (H5GameActivity, ClickUtils)
    const val spineDefaultScaleSize = 0.5f
    const val spineMinScaleSize = 0.2f
    const val interactionDefaultScaleSize = 1.5f
    const val interactionMinScaleSize = 0.5f

    // 1: an H5 page started a pay; its result and the page to load after it
    var h5PAY = 0
    var h5PAY_RESULT = false
    var h5PAY_URl: String? = null
}
