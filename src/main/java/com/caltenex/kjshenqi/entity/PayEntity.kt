/*
 * Carries one payment request's identifiers and signature as a serializable data holder.
 */
package com.caltenex.kjshenqi.entity

import java.io.Serializable

data class PayEntity(
    var partnerId: String? = "",
    var prepayId: String? = "",
    var nonceStr: String? = "",
    var packageValue: String = "Sign=WXPay",
    var timeStamp: String? = "",
    var sign: String? = "",
    var orderNum: String? = ""
) : Serializable
