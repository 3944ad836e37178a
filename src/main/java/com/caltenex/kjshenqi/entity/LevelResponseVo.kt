package com.caltenex.kjshenqi.entity

import java.io.Serializable

/**
 * The user's task level and the progress towards the next one.
 */
data class LevelResponseVo(
    var level: Int = 0,
    var coin: Int = 0,
    var currentCount: Int = 0,
    var currentMaxCount: Float = 0f
) : Serializable
