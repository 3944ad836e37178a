/*
 * A BannerAdEntity with Gson-mapped selected and unselected title colors, plus selection and
 * message-count state.
 */
package com.caltenex.kjshenqi.entity

import com.google.gson.annotations.SerializedName

data class TabEntity(
    @SerializedName("titleActiveColor")
    var titleSelectedColor: String? = null,
    @SerializedName("titleColor")
    var titleUnselectedColor: String? = null
) : BannerAdEntity() {

    /**
     * These are body properties, so data-class equals, hashCode and copy ignore them.
     */
    var selected = false
    var msgCount = 0

    /**
     * String keys for each tab kind.
     */
    companion object {
        const val SocialTab = "socialTab"
        const val MangHeTab = "boxTab"
        const val HouseTab = "houseTab"
        const val ActiviesTab = "activitiesTab"
        const val MyTab = "mineTab"
        const val IndexTab = "indexTab"
        const val eden = "eden"
        const val PetsTab = "animalTab"
    }
}
