package com.caltenex.kjshenqi.mvvm.model.vo

/**
 * 碎片商店数据类
 * @param list 该精灵的碎片列表
 * @param univalCount 该精灵需要的碎片数量
 */
data class DebrisShopVO(val list: List<DebrisVO>?, val univalCount: Int?)
