/*
 * Mutable holder for one sale pack item's name and two image strings.
 */
package com.caltenex.kjshenqi.entity.pageDataEntity

data class SalePackContent(
    var name: String? = null,
    var img: String? = null,
    var bgImg: String? = null,
)
