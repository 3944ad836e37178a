/*
 * Mutable record of a daily task's progress and award; every field has a default, allowing a
 * no-argument build.
 */
package com.caltenex.kjshenqi.entity

data class DayTaskRecordVos(
    var type:Int = 0,
    var name:String?=null,
    var awardLevel:Int = 0,
    var awardCoin:Int = 0,
    var taskId:Long = 0,
    var achieveCount:Int =0,
    var maxCount:Int=0,
    var status:Int=0
)
