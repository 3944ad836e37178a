/*
 * Holds one turntable draw result; id defaults to -1, and type is its only nullable field.
 */
package com.caltenex.kjshenqi.entity

data class TurntableResultEntity(
        var id: Long = -1,
        var restIcon: Int = 0,
        var restCount: Int = 0,
        var name: String = "",
        var type: String? = "",
        var img: String = "",
        var pos: Int = 0


        )
