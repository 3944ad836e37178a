/*
 * ObjectBox record of one banner image with its tap action, link and title, keyed by an
 * app-assigned id.
 */
package com.caltenex.kjshenqi.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class BannerImageUrlEntity(
    @Id(assignable = true)
    var id: Long = 0,
    var image: String? = null,
    var action: String? = null,
    var url: String? = null,
    var title: String? = null
)
