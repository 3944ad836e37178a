package com.caltenex.kjshenqi.entity

import java.io.Serializable

/**
 * One day's gift of the seven-day sign-in: its picture and name, whether VIP doubles it
 * (vipDouble 1), and its state on the card (status 0-3).
 */
data class SignNewDataEntity(
    var img: String? = null,
    var name: String = "",
    var vipDouble: Int = 0,
    var status: Int = 0
) : Serializable
