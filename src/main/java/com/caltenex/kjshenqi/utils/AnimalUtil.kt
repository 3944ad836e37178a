package com.caltenex.kjshenqi.utils

/**
 * Directions a screen animal can face, with the rotation angle of each.
 */
object AnimalUtil {
    enum class AnimalDirection(val angle: Int) {
        Left(0)
    }
}
