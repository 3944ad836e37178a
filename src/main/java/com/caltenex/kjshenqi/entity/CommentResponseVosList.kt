/*
 * Holds one comment together with its author details, like data and nested ReplaysList replies.
 */
package com.caltenex.kjshenqi.entity

data class CommentResponseVosList(
        var id: Int = -1,
        var userId : Int = -1,
        var name : String? = null,
        var createTime : String? = null,
        var content : String? = null,
        var likeStatus : Boolean = false,
        var likeCount : Int = -1,
        var replays : List<ReplaysList>? = null,
        var avatar : String? = null
)
