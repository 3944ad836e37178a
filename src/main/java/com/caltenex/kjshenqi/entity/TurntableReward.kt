/*
 * A mutable reward record where every field has a default and id starts at -1.
 */
package com.caltenex.kjshenqi.entity

data class TurntableReward(
    var id : Long = -1L,
    var name : String? = null,
    var type : String? = null,
    var count : Int = 0,
    var img : String? = null,
    var status : Int = 0
)
