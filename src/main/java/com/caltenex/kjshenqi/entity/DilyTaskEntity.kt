/*
 * Pairs the daily task list with level info; both fields start as null.
 */
package com.caltenex.kjshenqi.entity

data class DilyTaskEntity(
    /**
     * 日常任务列表
     */
    var dayTaskRecordVos: List<DayTaskRecordVos>? = null,
    /**
     * 等级信息
     */
    var levelResponseVo: LevelResponseVo? = null
)
