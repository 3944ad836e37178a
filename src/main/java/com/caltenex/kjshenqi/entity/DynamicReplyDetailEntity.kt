/*
 * Bundles a Comment and a list of CommentList items, both null by default.
 */
package com.caltenex.kjshenqi.entity

data class DynamicReplyDetailEntity(
    var comment: Comment? = null,
    var commentList: List<CommentList>? = null
)
