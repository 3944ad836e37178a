package com.caltenex.kjshenqi.entity

import java.io.Serializable

/**
 * A picture of a post.
 */
data class ImageList(var imgUrl: String? = null) : Serializable
