/*
 * Describes one coin purchase option parsed from JSON.
 */
package com.caltenex.kjshenqi.entity

import com.google.gson.annotations.SerializedName

/**
 * JSON payIconId fills payCoinId and icon fills coin; img stays null when its key is missing.
 */
data class MengCoinEntity(@SerializedName("payIconId") var payCoinId: Long = 0,
                          @SerializedName("icon") var coin: Int = 0,
                          var price: Int = 0,
                          var img: String? = null
) : BaseEntity()
