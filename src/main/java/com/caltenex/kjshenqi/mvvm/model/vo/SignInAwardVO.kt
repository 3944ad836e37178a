package com.caltenex.kjshenqi.mvvm.model.vo

/**
 * 用户的当前签到信息
 */
data class SignInAwardVO(
        val signImg: String?,
        val signDay: Int?
)
