/*
 * Carries a game page's banner list and top function list as one Serializable object, with both
 * lists null by default.
 */
package com.caltenex.kjshenqi.entity.pageDataEntity

import com.caltenex.kjshenqi.entity.BannerAdEntity

import java.io.Serializable
import java.util.ArrayList

data class GameFragmentDataEntity(
    var gameBanner: ArrayList<BannerAdEntity>? = null,
    var topFunction: ArrayList<GameFunctionEntity>? = null
) : Serializable
