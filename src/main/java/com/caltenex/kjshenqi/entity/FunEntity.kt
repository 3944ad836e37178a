package com.caltenex.kjshenqi.entity

/**
 * A function entry of a page module: a banner with background pictures (comma-separated: bgImgs, held by BannerAdEntity).
 */
open class FunEntity : BannerAdEntity()
