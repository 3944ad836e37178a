package com.caltenex.kjshenqi.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A natal pet slot on a profile: the pet's id, name and preview, or a placeholder image resource.
 */
@Parcelize
data class NatalAnimalEntity(
    var id: Int = -1,
    var name: String? = null,
    var preview: String? = null,
    var imageInt: Int = 0
) : Parcelable {
    constructor(name: String?, imgRes: Int) : this(name = name, imageInt = imgRes, id = -1)
}
