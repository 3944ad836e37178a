/*
 * A task level with two awards that may be null, both null by default.
 */
package com.caltenex.kjshenqi.entity

data class TaskEntity(
    var id: Long = -1,
    var level:Int = 0,
    var normalAward: NormalAward? = null,
    var vipAward: VipAward? = null
)
