package com.caltenex.kjshenqi.entity

import java.io.Serializable

/**
 * An ad in a pet list: a page to open (type "AD") or an app to download (type "APPDL").
 */
data class AdEntity(
    var type: String? = null,
    var h5Url: String? = null,
    var imgUrl22: String? = null,
    var apkUrl22: String = "",
    var fileName22: String? = null,
    var packageName22: String = ""
) : Serializable
