/*
 * Gson maps the JSON keys "data" and "config" onto mangHePets and mangHeOrderConfig; the other
 * fields are read under their own names.
 */
package com.caltenex.kjshenqi.entity.pageDataEntity

import com.caltenex.kjshenqi.entity.MangHePetEntity
import com.google.gson.annotations.SerializedName

data class MangHePageEntity(
    @SerializedName("data")
    var mangHePets: List<MangHePetEntity>? = null,
    @SerializedName("config")
    var mangHeOrderConfig: List<MangHeConfigEntity> = listOf(),
    var boxCount: Int = 0,
    var isShowToast: Int? = -1,
    var repeatCount: Int = 0
)
