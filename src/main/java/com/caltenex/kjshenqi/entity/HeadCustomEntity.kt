package com.caltenex.kjshenqi.entity

import java.io.Serializable

/**
 * A custom avatar frame: its pictures, the face position, lock ("suo"), price and whether bought.
 */
data class HeadCustomEntity(
    var oid: Int? = null,
    var name: String? = null,
    var homeimg: String? = null,
    var preview: String? = null,
    var cutimg: String? = null,
    var head: String? = null,
    var imgList: List<String>? = null,
    var pleft: Int = 0,
    var ptop: Int = 0,
    var price: Long = 0,
    var suo: String? = null,
    var isBuy: Boolean = false
) : Serializable
