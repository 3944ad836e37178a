/*
 * Serializable message with title, path, text and an untyped optional payload.
 */
package com.caltenex.kjshenqi.entity

import java.io.Serializable

data class CustomMessageEntity(
    var title: String = "",
    var path: String = "",
    var message: String = "",
    var data: Any? = null):Serializable
