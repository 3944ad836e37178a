/*
 * One purchase record whose time field Gson reads from the JSON key date.
 */
package com.caltenex.kjshenqi.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BoughtRecordEntity(
    var body: String? = "",
    var money: String? = "",
    @SerializedName("date")
    var time: String? = ""
): Serializable
