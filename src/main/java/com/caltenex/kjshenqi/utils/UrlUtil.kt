package com.caltenex.kjshenqi.utils

object UrlUtil {
    @JvmStatic
    val NewBaseUrl: String by lazy { "http://base.example:10102/" }

    @JvmStatic
    val PayServerUrl: String by lazy { "http://billing.example:10103/" }
}
