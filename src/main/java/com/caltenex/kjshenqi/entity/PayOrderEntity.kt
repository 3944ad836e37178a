/*
 * Records a placed order; only payType must be supplied, and the other fields have defaults.
 */
package com.caltenex.kjshenqi.entity

import java.io.Serializable

data class PayOrderEntity(
    var id:Long = 0,
    var prepayId:String = "",
    var aid: Long = 0,
    var payType: String,
    var status: Boolean = false,
): Serializable
