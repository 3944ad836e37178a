/*
 * Describes one turntable draw result; every field is nullable and may be absent.
 */
package com.caltenex.kjshenqi.mvvm.model.vo

data class TurntableLotteryDrawVO(
        val id: Int?,
        val img: String?,
        val name: String?,
        val pos: Int?,
        val restCount: Int?,
        val restIcon: Double?,
        val type: String?
)
