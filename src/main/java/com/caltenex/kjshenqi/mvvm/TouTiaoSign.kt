package com.caltenex.kjshenqi.mvvm

import com.blankj.utilcode.util.EncryptUtils

/**
 * Signs a TouTiao event: the parameters sorted by name as k=v joined with &, then &key=<key>,
 * MD5 in upper case.
 */
object TouTiaoSign {
    @JvmStatic
    fun GenSign(params: Map<String, Any>, key: String): Any {
        val text = params.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" } + "&key=$key"
        return EncryptUtils.encryptMD5ToString(text)
    }
}
