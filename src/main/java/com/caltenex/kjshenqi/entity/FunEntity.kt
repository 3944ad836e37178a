package com.caltenex.kjshenqi.entity

/**
 * A function entry of a page module: a banner with background pictures (comma-separated).
 */
open class FunEntity : BannerAdEntity() {
    var bgImgs: String? = null
}
