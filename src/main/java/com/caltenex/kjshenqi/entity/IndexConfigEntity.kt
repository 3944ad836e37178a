/*
 * Holds the home-page configuration decoded from JSON: banners, VIP price, group key, counters, ad
 * URLs, switches, custom entries and top functions.
 */
package com.caltenex.kjshenqi.entity

import com.caltenex.kjshenqi.entity.pageDataEntity.RecommendFunctionEntity
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Several JSON keys differ from the property names, e.g. personOrder fills customs and groupInfor
 * fills qqGroupKey; onOff starts as a default OnOffEntity, while the lists stay null when absent.
 */
data class IndexConfigEntity(
    @SerializedName("indexBanner") var banners: ArrayList<BannerAdEntity>? = null,
    @SerializedName("vipMoney") var vipMoney: Long = 0,
    @SerializedName("groupInfor") var qqGroupKey: String = "",
    var countConfig: CounterEntity? = null,
    var adUrl: AdUrlEntity? = null,
    var ceceRate: Int? = 0,
    @SerializedName("onOff") var onOff: OnOffEntity? = OnOffEntity(),
    @SerializedName("personOrder") var customs: ArrayList<HeadCustomEntity>? = null,
    @SerializedName("topFunction") var topFunction: ArrayList<RecommendFunctionEntity>? = null,
): Serializable
