/*
 * Holds one user's profile as a serializable data class whose two read-only getters pass intro and
 * nickname through CharsetUtil.getEmoji for display.
 */
package com.caltenex.kjshenqi.entity

import com.caltenex.kjshenqi.utils.CharsetUtil

import java.io.Serializable

/**
 * A null intro is passed on as an empty string and a null nickname as 未知, so getEmoji never
 * receives null.
 */
data class UserInfoEntity(
    /**用户ID*/
    var uid: Int = -1,
    /**用户VIP等级*/
    var vip: Int = 0,
    /**用户昵称*/
    var nickname: String? = null,
    /**用户性别*/
    var sex: String? = null,
    /**用户头像*/
    var header: String? = null,
    /**用户签名*/
    var intro: String? = null,
    /**用户标识*/
    var designation: String? = null,
    /**用户生日*/
    var birthDay: String? = null
) : Serializable {

    /**用户签名*/
    val userIntro: String?
        get() = CharsetUtil.getEmoji(intro ?: "")

    /**用户昵称*/
    val name: String
        get() = CharsetUtil.getEmoji(nickname ?: "未知")
}
