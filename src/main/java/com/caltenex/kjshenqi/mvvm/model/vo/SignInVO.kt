package com.caltenex.kjshenqi.mvvm.model.vo

/**
 * 用户的当前签到信息
 */
data class SignInVO(
        val hasSign: Boolean?,
        val signImg: String?,
        val signDay: Int?
)
