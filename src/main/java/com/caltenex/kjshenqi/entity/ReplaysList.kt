package com.caltenex.kjshenqi.entity

import java.io.Serializable

/**
 * A reply to a comment: who wrote it, to whom, and what.
 */
data class ReplaysList(
    var name: String? = null,
    var targetName: String? = null,
    var content: String? = null
) : Serializable
