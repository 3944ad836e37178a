package com.caltenex.kjshenqi.entity

/**
 * Which red points the server has cleared.
 */
data class ClearRedPointEntity(
    var task: Boolean = false,
    // the task page badges (TaskActivity)
    var dayTask: Boolean = false,
    var taskLevel: Boolean = false,
    // the exchange shop's tab badges (ExChangeShopActivity)
    var animalFragement: Boolean = false,
    var skinFragement: Boolean = false
)
