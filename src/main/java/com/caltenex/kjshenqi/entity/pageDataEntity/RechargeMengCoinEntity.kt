package com.caltenex.kjshenqi.entity.pageDataEntity

import com.caltenex.kjshenqi.entity.MengCoinEntity
import com.google.gson.annotations.SerializedName

/**
 * 萌币充值实体类
 */
data class RechargeMengCoinEntity(
    @SerializedName("restIcon")
    var mengCoin: Int = 0,
    @SerializedName("iconConfig")
    var mengCoinList: List<MengCoinEntity>? = null
)
