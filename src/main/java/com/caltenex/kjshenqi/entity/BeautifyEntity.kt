package com.caltenex.kjshenqi.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.io.Serializable

/**
 * A screen beautify effect: preview images, the zip of the effect, its price and whether it was bought.
 */
@Entity
data class BeautifyEntity(
    @Id(assignable = true)
    var pid: Long = 0,
    var thumbnailUrl: String? = null,
    var imagelUrl: String? = null,
    var zipUrl: String? = null,
    var lockType: Int? = null,
    var title: String? = null,
    var fileSize: Int = 0,
    var type: String? = null,
    var permanent: String? = null,
    var notice: String? = null,
    var money: Long = 0,
    var buy: Boolean? = null,
    var position: Int = 0
) : Serializable
