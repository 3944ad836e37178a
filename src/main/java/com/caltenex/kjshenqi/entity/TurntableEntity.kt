/*
 * Holds turntable state in mutable fields that all have defaults, so it can be built with no
 * arguments; both lists stay null until set.
 */
package com.caltenex.kjshenqi.entity

data class TurntableEntity(
        var restIcon: Int = 0,
        var videoDialCount: Int = 0,
        var dialIcon: String = "50",
        var dialImg: String = "",
        var freeDraw: Boolean = true,
        var restCount: Int = 0,
        var restVideoCount: Int = 0,
        var animalResponseVos: List<PetEntity>? = null,
        var thisWeekDrawCount: Int = 0,
        var dialCountGiftResponseVos: List<TurntableReward>? = null,


        )
