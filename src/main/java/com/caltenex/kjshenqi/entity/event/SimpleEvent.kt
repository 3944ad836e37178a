package com.caltenex.kjshenqi.entity.event

/**
 * An event of some type with a message.
 */
data class SimpleEvent(var type: Int, var msg: Any?)
