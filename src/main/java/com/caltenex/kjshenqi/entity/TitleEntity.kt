package com.caltenex.kjshenqi.entity

/**
 * A title: its image, the condition to earn it, its status ("1" to "4") and its award text.
 */
data class TitleEntity(
    var id: Long = 0,
    var img: String? = null,
    var conditions: String? = null,
    var status: String? = null,
    var awardText: String? = null
)
