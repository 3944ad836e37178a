/*
 * ObjectBox record with only an app-assigned id; putting an existing id overwrites it.
 */
package com.caltenex.kjshenqi.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class BannerEntity(
    @Id(assignable = true)
    var id: Long = 0
)
