/*
 * Holds one post's data (author, text, images, circles and like and comment counts), with defaults
 * of -1, 0, empty strings or a fixed header address. Its toString builds a JSON-like text that
 * nests the toString output of each image and circle.
 */
package com.caltenex.kjshenqi.entity

/**
帖子实体类
 */
data class SocialEntity(
    var themeId:Long = -1,
    var userId:Long = -1,
    var labelUrl:String? = "",
    var themeLabel:String? = "",
    var nickname:String? = "",
    var header:String = "http://cdn.example/Fr-HyBW4C_8r_qERf3HHVIaNNqhD",
    val headerPendant:String? = "",
    var vip:Int = 0,
    var content: String? = "",
    var createTime: String? = "",
    var img: List<SocialImgEntity>,
    var circle: List<SocialCircleEntity>,
    var commentCount:Long = 0,
    var likeCount:Long = 0,
    var likeStatus:Boolean = false,
){
    override fun toString(): String {
        // themeId stays unquoted while the other numbers and likeStatus are quoted, e.g. vip 1
        // gives "vip":"1". themeLabel and createTime are left out, and the lists print as [{...},
        // {...}].
        return "{\"themeId\":$themeId, " +
                "\"userId\":\"$userId\", " +
                "\"labelUrl\":\"$labelUrl\", " +
                "\"nickname\":\"$nickname\", " +
                "\"header\":\"$header\"," +
                "\"headerPendant\":\"$headerPendant\", " +
                "\"vip\":\"$vip\", " +
                "\"content\":\"$content\", " +
                "\"img\":$img, " +
                "\"circle\":$circle, " +
                "\"commentCount\":\"$commentCount\", " +
                "\"likeCount\":\"$likeCount\", " +
                "\"likeStatus\":\"$likeStatus\"}"
    }
}
