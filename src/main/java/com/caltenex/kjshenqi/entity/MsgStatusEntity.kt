package com.caltenex.kjshenqi.entity

import java.io.Serializable

/**
 * Unread counts of the message centre: advice, comment replies and likes.
 */
data class MsgStatusEntity(
    var adviceUnread: Int = 0,
    var adviceCount: Int = 0,
    var commentReplayTotal: Int = 0,
    var userLikeTotal: Int = 0
) : Serializable
