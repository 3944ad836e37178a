package com.caltenex.kjshenqi.entity

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.qq.e.ads.nativ.NativeUnifiedADData

//Feed 通用广告对象
data class FeedAdEntity(
    var tencentEntity: NativeUnifiedADData? = null, //广告流（广点通）
    var toutiaoEntity: TTFeedAd? = null //广告流 (头条)
)
