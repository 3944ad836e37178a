package com.caltenex.kjshenqi.entity

import java.io.Serializable

/**
 * What pets, games and the other listed contents share: their kind, lock, tag, title and counts.
 */
open class BaseEntity : Serializable {
    var type: String? = null
    var lockType: Int = 0
    var tag: String? = null
    var title: String? = null
    var likeCount: Int = 0
    var useCount: Int = 0
}
