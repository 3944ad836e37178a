package com.caltenex.kjshenqi.utils

object UrlUtil {
    // The system properties "api.url" and "pay.url" point the app at another server, such as the
    // API stand-in on this machine.
    @JvmStatic
    val NewBaseUrl: String by lazy { System.getProperty("api.url") ?: "http://base.example:10102/" }

    @JvmStatic
    val PayServerUrl: String by lazy { System.getProperty("pay.url") ?: "http://billing.example:10103/" }

    // "screen.url" points the effects tab's packs (PetFragment, <this>screen/*.zip) at another server
    @JvmStatic
    val ScreenPackUrl: String by lazy { System.getProperty("screen.url") ?: "http://assets.example/" }
}
