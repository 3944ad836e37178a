/*
 * VIP option record: id, price and remark are required, while title, tag and bottomText may be
 * null.
 */
package com.caltenex.kjshenqi.entity.pageDataEntity

data class VipConfigEntity(
    var id: Long,
    var title: String? = null,
    var tag: String? = null,
    var bottomText: String? = null,
    var price: Double,
    var remark: String,
)
