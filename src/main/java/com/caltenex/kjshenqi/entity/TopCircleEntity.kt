/*
 * Holds eight read-only values and implements Parcelable by hand so instances can travel through a
 * Parcel, which requires the secondary constructor and writeToParcel to use one field order.
 */
package com.caltenex.kjshenqi.entity

import android.os.Parcel
import android.os.Parcelable

data class TopCircleEntity(
    val bgImg: String?,
    val count: Int,
    val id: Int,
    val name: String?,
    val rank: Int,
    val synopsis: String?,
    val target: Int,
    val targetUrl: String?
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them; if count and id were swapped here,
     * each would get the other's value.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bgImg)
        parcel.writeInt(count)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(rank)
        parcel.writeString(synopsis)
        parcel.writeInt(target)
        parcel.writeString(targetUrl)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds a static CREATOR field when rebuilding instances.
     */
    companion object CREATOR : Parcelable.Creator<TopCircleEntity> {
        override fun createFromParcel(parcel: Parcel): TopCircleEntity {
            return TopCircleEntity(parcel)
        }

        override fun newArray(size: Int): Array<TopCircleEntity?> {
            return arrayOfNulls(size)
        }
    }
}
