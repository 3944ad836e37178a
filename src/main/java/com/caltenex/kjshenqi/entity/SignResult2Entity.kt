package com.caltenex.kjshenqi.entity

import java.io.Serializable

/**
 * The result of a sign-in: the coins given and the red points it cleared.
 */
data class SignResult2Entity(
    var redpointResponseVo: ClearRedPointEntity? = null,
    var coin: Int? = null
) : Serializable
