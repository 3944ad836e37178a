/*
 * Describes one recommended ad with an id, an image string and an untyped data payload, plus
 * string tags naming the kinds of content an ad can lead to.
 */
package com.caltenex.kjshenqi.entity.pageDataEntity

import com.caltenex.kjshenqi.entity.BaseEntity

import java.io.Serializable

data class RecommendAdEntity(
    var id: Long = 0,
    var img: String = "",
    var data: Any? = null,
) : BaseEntity(), Serializable {
    /**
     * Tag values differ in case, such as "AD" and "NORMAL", so comparisons must match exactly.
     */
    companion object {
        const val GameType = "game"  // 游戏
        const val CustomType = "face" // 换脸
        const val BeautifyType = "beauty" // 美图
        const val PetType = "animal" // 宠物
        const val WallpaperType = "paper" // 壁纸
        const val H5Type = "AD" // 外链，自定义
        const val NORMAL = "NORMAL" // 自定义
    }
}
