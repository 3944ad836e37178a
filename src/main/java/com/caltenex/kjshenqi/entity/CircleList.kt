package com.caltenex.kjshenqi.entity

import java.io.Serializable

/**
 * A circle a post belongs to.
 */
data class CircleList(var name: String? = null) : Serializable
