/*
 * Gson fills this pet index page data from JSON, using SerializedName to map the JSON keys onto
 * differently named properties.
 */
package com.caltenex.kjshenqi.entity.pageDataEntity

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * If a key is absent, topBackgroundImage keeps its empty-string default and both lists stay null.
 */
data class PetIndexDataEntity(
    @SerializedName("animalBackgroud")
    var topBackgroundImage: String? = "",
    @SerializedName("animalTypeTag")
    var types: ArrayList<PetTypeEntity>? = null,
    @SerializedName("topFunction")
    var funs: ArrayList<PetFragmentFunctionEntity>? = null
) : Serializable
