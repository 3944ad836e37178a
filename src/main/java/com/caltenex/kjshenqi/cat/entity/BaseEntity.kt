package com.caltenex.kjshenqi.cat.entity

import io.objectbox.annotation.BaseEntity
import io.objectbox.annotation.Id

/**
 * What food, toys and sundries share: name, function and introduction texts, how many the cat
 * has (count, at most maxCount) and the image file under the item's assets folder.
 */
@BaseEntity
open class BaseEntity {
    @Id(assignable = true)
    var id: Long = 0
    var name: String? = null
    var function: String? = null
    var introduction: String? = null
    var count: Int = 0
    var maxCount: Int = 0
    var imageFlie: String? = null
}
