/*
 * Holds a robot's head and nickname, both non-null strings.
 */
package com.caltenex.kjshenqi.mvvm.model.vo

data class RobotVO(
    val head: String,

    val nickname: String
)
