package com.caltenex.kjshenqi.mvvm.model.vo

/**
 * 本地数据，碎片合成
 * @param img imgURL
 * @param name name
 */
data class DebrisComposeVO(val img: String, val name: String)
