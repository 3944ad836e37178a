/*
 * Mutable record of one danmu message, holding its text, colour (white by default), time, like
 * count and state, avatar link and VIP tag.
 */
package com.caltenex.kjshenqi.entity

data class DanmuEntity (
    var id: Long = -1,
    var uid: Long = -1,
    var content: String,
    var color: String = "#ffffff",
    var time: Long,
    var likeCount: Int,
    var like:Boolean = false,
    var header:String? = "http://cdn.assets.example/Fr-HyBW4C_8r_qERf3HHVIaNNqhD",
    var vipTag:Int = 0
)
{
    /**
     * Returns the same default link when header has been set to null, so the result is never null.
     */
    fun getHead(): String {
        return header?: "http://cdn.assets.example/Fr-HyBW4C_8r_qERf3HHVIaNNqhD"
    }
}
