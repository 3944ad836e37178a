package com.caltenex.kjshenqi.entity

import java.io.Serializable

/**
 * The new user's tasks, each done or not.
 */
data class TaskNoviceVoEntity(
    var taskRecordVoList: List<TaskRecord>? = null
) : Serializable {
    data class TaskRecord(var isStatus: Boolean = false) : Serializable
}
