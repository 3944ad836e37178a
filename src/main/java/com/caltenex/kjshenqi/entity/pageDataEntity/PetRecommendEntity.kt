/*
 * Holds one recommendation block: its author, a single banner, a like count and flag, and a pet
 * list.
 */
package com.caltenex.kjshenqi.entity.pageDataEntity

import com.caltenex.kjshenqi.entity.BannerAdEntity
import com.caltenex.kjshenqi.entity.PetEntity
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Gson reads the pet list from the JSON key recomment into recommends; unlike the page entities
 * beside it, this class is not Serializable.
 */
data class PetRecommendEntity(
    var author: String? = null,
    var banner: BannerAdEntity? = null,
    var likeCount: Int = 0,
    var isDoLike: Boolean = false,
    @SerializedName("recomment")
    var recommends: ArrayList<PetEntity>? = null
)
