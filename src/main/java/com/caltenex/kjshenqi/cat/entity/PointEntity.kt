package com.caltenex.kjshenqi.cat.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * Where a floating window was left on the screen.
 */
@Entity
data class PointEntity(
    @Id(assignable = true)
    var id: Long = 0,
    var x: Int = 0,
    var y: Int = 0
) {
    companion object {
        const val operatingViewPointId = 1L
        const val catViewPointId = 2L
    }
}
