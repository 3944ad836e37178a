/*
 * Holds the settings of one effect (particle counts, lifetimes, min/max ranges for speed, angle,
 * scale, rotation and acceleration, plus timing and a material URL) as a mutable Serializable data
 * class, so a whole effect travels as one object.
 */
package com.caltenex.kjshenqi.entity

import android.graphics.drawable.Drawable
import java.io.Serializable

data class EffectEntity (
    var maxParticles: Int = 0,
    var timeToLive: Long = 0,
    var speedMin: Float = 0.0f,
    var speedMax: Float = 0.0f,
    var minAngle: Int = 0,
    var maxAngle: Int = 0,
    var fps: Double = 0.0,
    var speedMinX: Float = 0.0f,
    var speedMaxX: Float = 0.0f,
    var speedMinY: Float = 0.0f,
    var speedMaxY: Float = 0.0f,
    var minScale: Float = 0.0f,
    var maxScale: Float = 0.0f,
    var rotationSpeed: Float = 0.0f,
    var minRotationSpeed: Float = 0.0f,
    var maxRotationSpeed: Float = 0.0f,
    var minAcceleration: Float = 0.0f,
    var maxAcceleration: Float = 0.0f,
    var angle: Int = 0,
    var showDirection: Int = 4,
    var type: Int = 0,
    var gravity: String? = "2",
    @Transient var drawable: Drawable? = null,
    var milisecondsBeforeEnd: Long = 0L,
    var duration: Long = 0L,
    var particlesPerSecond: Int = 0,
    var emittingTime: Int = 0,
    var numParticles: Int = 0,
    var meterialUrl: String? = ""
): Serializable
