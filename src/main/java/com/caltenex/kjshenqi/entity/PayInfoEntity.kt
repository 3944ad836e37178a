package com.caltenex.kjshenqi.entity

import com.caltenex.kjshenqi.request.utils.PayType
import java.io.Serializable

/**
 * money is the only required non-null field; type falls back to PayType.Animal when omitted.
 */
data class PayInfoEntity(
    var money: Long,
    var effectName: String?,
    var aId: Long?,
    var type: PayType? = PayType.Animal
) : Serializable {
    //收货信息（实物订单）
    var receiverName: String? = null
    var receiverAddress: String? = null
    var receiverPhone: String? = null
}
