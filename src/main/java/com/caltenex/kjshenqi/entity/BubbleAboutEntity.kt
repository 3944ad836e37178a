package com.caltenex.kjshenqi.entity

import java.io.Serializable

/**
 * One style of the bubble editor's lists (bubble, time or status): [name] is its style key
 * (a time style is "bubble_time_01".."bubble_time_05"), [img] its picture, [coin] its price and
 * [unlock] whether the user has unlocked it; a font also has its file's [url].
 */
data class BubbleAboutEntity(
    var id: Long = 0,
    var name: String? = null,
    var img: String? = null,
    var coin: Int = 0,
    var url: String? = null,
    var unlock: Boolean = false
) : Serializable
