/*
 * Marks a novice task done in the locally saved user info, but only after a successful completion.
 */
package com.caltenex.kjshenqi.activity

import com.caltenex.kjshenqi.utils.ConfigUtil

/**
 * 新手任务完成：成功时把本地用户信息中该任务（status 从1起）记为已完成
 */
class CompleteTaskListener(private val status: Int) {
    fun onComplete(success: Boolean) {
        if (!success) return
        val userInfo = ConfigUtil.getUserInfo()
        // status counts from 1. A missing list or an out-of-range index changes nothing, yet the
        // info is still saved.
        userInfo.tasknoviceVo?.taskRecordVoList?.getOrNull(status - 1)?.isStatus = true
        ConfigUtil.saveUserInfo(userInfo)
    }
}
