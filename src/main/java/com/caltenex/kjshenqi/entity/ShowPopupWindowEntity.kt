/*
 * Holds an id with display counters and a last show time, serializable.
 */
package com.caltenex.kjshenqi.entity

import java.io.Serializable

data class ShowPopupWindowEntity(
    var id: Long = 0,
    var showedCount: Int = 0,
    var perCount: Int = 0,
    var days: Int = 0,
    var lastShowDate: Long = 0
) : Serializable
