/*
 * Immutable record of one piece of user content, with its author, target user, theme and parent
 * identifiers.
 */
package com.caltenex.kjshenqi.entity

data class CommonEntity(
    val avatar: String,
    val content: String,
    val createTime: String,
    val name: String,
    val parentId: Int,
    val status: Boolean,
    val targetName: String,
    val targetUserId: Int,
    val themeContent: String,
    val themeId: Int,
    val userId: Int
)
