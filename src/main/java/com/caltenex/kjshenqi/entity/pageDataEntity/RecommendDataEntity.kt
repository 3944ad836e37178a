/*
 * Groups one recommendation section: an untyped item list that may be null, plus one optional ad,
 * with string keys naming each section type.
 */
package com.caltenex.kjshenqi.entity.pageDataEntity

import com.caltenex.kjshenqi.entity.BaseEntity

import java.io.Serializable
import java.util.ArrayList

data class RecommendDataEntity(
    var data: ArrayList<Any>? = null,
    var ad: RecommendAdEntity? = null
) : BaseEntity(), Serializable {
    /**
     * These keys differ from the ad tags, for example "indexGame" here versus "game" in
     * RecommendAdEntity.
     */
    companion object {
        const val WallPaperType = "indexWallPaper"
        const val BeautyType = "indexBeauty"
        const val PetType = "indexAnimal"
        const val CustomType = "indexFace"
        const val GameType = "indexGame"
        const val InteractionPet = "indexInteraction"
    }
}
