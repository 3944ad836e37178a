/*
 * Mutable sale pack holder; the id defaults to -1 and the contents to an empty mutable list.
 */
package com.caltenex.kjshenqi.entity.pageDataEntity

data class SalePack(
    var packId: Long = -1L,
    var name: String? = null,
    var img: String? = null,
    var money: Double = 0.0,
    var salePackContents: MutableList<SalePackContent> = mutableListOf(),
)
