package com.caltenex.kjshenqi.mvvm.model.vo

/**
 * <p>互助进度状态</p>
 */
data class CashBackTaskStatusVO (
    // 上报情况
    val record: String?,
    // 完成情况
    var taskStatus: Boolean?
){

}
