package com.caltenex.kjshenqi.entity

/**
 * 帖子详情 评论（楼层）
 */
data class DynamicDetailCommonEntity(
    var id: Int = -1,
    var commentImgId: Int = -1,
    var commnetAccount: String? = null,
    var commentNickname: String? = null,
    var commentTime: String? = null,
    var commentContent: String? = null,
    var replyList: List<DynamicDetailReplyEntity>? = null
)
