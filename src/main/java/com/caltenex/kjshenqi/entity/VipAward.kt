/*
 * Describes one VIP award item, where status 1 means unclaimed and 0 means claimed.
 */
package com.caltenex.kjshenqi.entity

data class VipAward (
    var type:String? = null,
    var img:String? = null,
    var name:String? = null,
    var count:Int = 0,
    var status:Int = 0 //1:没领取，0：已领取
)
