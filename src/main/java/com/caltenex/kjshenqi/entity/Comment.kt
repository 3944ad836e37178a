/*
 * Holds one comment's author, text, time and like data; only avatar is non-null, with a fixed
 * default.
 */
package com.caltenex.kjshenqi.entity

data class Comment(
    var userId: Int = -1,
    var name: String? = null,
    var avatar: String = "http://cdn.media-host.example/Fr-HyBW4C_8r_qERf3HHVIaNNqhD",
    var content: String? = null,
    var likeCount: Int = -1,
    var createTime: String? = null,
    var likeStatus: Boolean = false
)
