package com.caltenex.kjshenqi.cat.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * One value of the cat's status under a fixed id (see StatusUtil); updateTime is when it was saved.
 */
@Entity
data class CatStatusEntity(
    @Id(assignable = true)
    var id: Long = 0,
    var floatValue: Float = 0f,
    var stringValue: String? = null,
    var longValue: Long = 0,
    var updateTime: Long = System.currentTimeMillis(),
    var comment: String? = null
)
