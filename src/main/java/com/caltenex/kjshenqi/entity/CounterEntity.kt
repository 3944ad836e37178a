package com.caltenex.kjshenqi.entity

/**
 * All three counters start at zero; nothing in this class bounds or resets them.
 */
data class CounterEntity(//本地存储,详情页插屏广告计数器加一差评加一
        var ChaPing:Int=0,
        var howCountShowAd:Int=0,                       //累计提示超过 @HowManyToShowTip 后,@howCountShowAd 加一
        var HowManyToShowTip:Int=0
)
