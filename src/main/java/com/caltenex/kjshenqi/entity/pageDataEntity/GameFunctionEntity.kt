/*
 * Describes one function entry by its id, image string and position, which default to zero or
 * empty.
 */
package com.caltenex.kjshenqi.entity.pageDataEntity

import com.caltenex.kjshenqi.entity.BaseEntity

import java.io.Serializable

data class GameFunctionEntity(
    var id: Long = 0,
    var img: String = "",
    var position: Int = 0,
) : BaseEntity(), Serializable{
    /**
     * Holds two type-name string constants, shared by every instance rather than stored per entry.
     */
    companion object{
        const val HotType = "HOT"
        const val LastType = "LATEST"
    }
}
