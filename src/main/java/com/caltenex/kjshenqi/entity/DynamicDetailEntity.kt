package com.caltenex.kjshenqi.entity

/**
 * 帖子详情
 */
data class DynamicDetailEntity(
    var themeResponse: ThemeResponse? = null,
    var commentResponseVos: List<CommentResponseVosList>? = null
)
