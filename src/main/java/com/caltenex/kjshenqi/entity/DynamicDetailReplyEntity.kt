package com.caltenex.kjshenqi.entity

import java.io.Serializable

/**
 * The replies under a post's comment.
 */
class DynamicDetailReplyEntity : Serializable
