/*
 * Describes one post image by its address and sizes.
 */
package com.caltenex.kjshenqi.entity

data class SocialImgEntity(
    var imgUrl: String? = "",
    var width: Int = 0,
    var height: Int = 0,
    var realHeight: Int = 0,
){
    override fun toString(): String {
        // Every value, numbers included, is written quoted, e.g. width 0 gives "width":"0".
        return "{\"imgUrl\":\"$imgUrl\", " +
                "\"width\":\"$width\", " +
                "\"height\":\"$height\", " +
                "\"realHeight\":\"$realHeight\"}"
    }
}
