/*
 * Holds a required type string and an energyValue that may be null.
 */
package com.caltenex.kjshenqi.mvvm.model.dto

data class TaskDailyDTO(
    val type: String,
    val energyValue: Double?,
)
