package com.caltenex.kjshenqi.entity

import java.io.Serializable

/**
 * A wallpaper, face or header picture that goes with a pet.
 */
data class ImageAboutList(
    var id: Long = 0,
    var imgurl: String? = null,
    var preview: String? = null,
    var tag: String? = null,
    var videoType: Int = 0
) : Serializable
