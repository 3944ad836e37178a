/*
 * Holds one coin entry: a required amount, optional creation time and description.
 */
package com.caltenex.kjshenqi.entity

data class CoinDetailEntity(
    var coin: Long,
    var createtime: String? = null,
    var desc: String? = null
)
