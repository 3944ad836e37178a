/*
 * Holds one comment with its author, the target user and name, parent and theme references, and
 * like data.
 */
package com.caltenex.kjshenqi.entity

data class CommentList(
        var id: Int = -1,
        var content : String? = null,
        var userId : Int = -1,
        var name : String? = null,
        var avatar : String? = null,
        var likeCount : Int = -1,
        var targetUserId : Int = -1,
        var targetName : String? = null,
        var parentId : Int = -1,
        var createTime : String? = null,
        var themeId : Int = -1,
        var themeContent : String? = null,
        var likeStatus : Boolean = false
)
