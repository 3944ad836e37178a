package com.caltenex.kjshenqi.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

/**
 * A circle (topic) of the square; id -1 stands for all topics.
 */
@Parcelize
data class SocialCircleEntity(
    var id: Long = 0,
    var circleId: Long = 0,
    var name: String? = null,
    var bgImg: String? = null,
    var count: Int = 0,
    var synopsis: String? = null,
    var switchItem: Boolean = false
) : Parcelable, Serializable
