package com.caltenex.kjshenqi.entity.event

/** The backpack changed (a fragment was made into a pet or skin). */
data class MyBagEvent(var type: Int, var msg: String?)
