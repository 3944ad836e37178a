package com.caltenex.kjshenqi.cat.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * A letter in the cat's message box; viewed once it was opened.
 */
@Entity
data class Message(
    @Id(assignable = true)
    var id: Long = 0,
    var message: String? = null,
    var title: String? = null,
    var noticeTime: Int = 0,
    var viewed: Boolean = false
)
