/*
 * Holds one immutable set of user attributes (age, gender, channel, activity-day counts, balance
 * and payment figures) with no logic of its own.
 */
package com.caltenex.kjshenqi.mvvm.model.dto

/**
 * Only pay_amount must be supplied; every other property defaults to null, so callers can set just
 * the fields they know.
 */
data class TouTiaoPropertiesDTO(
    val age: Int? = null, // 年龄
    val gender: Int? = null, // 注册用户的性别
    val pay_amount: Int, // 充值金额
    val activation_channel: String? = null, // 一级渠道
    val active_days: Int? = null, // 累计至今日激活天数
    val user_balance: Int? = null, // 应用账户余额区间段
    val user_last7_active_days: Int? = null, // 近7天内登录用户的活跃天数
    val user_last30_active_days: Int? = null, // 近30天内登录用户的活跃天数
    val user_order_type_count: Int? = null, // 用户总成功订单
    val user_total_pay_amount: Int? = null, // 应用内用户充值金额区间段
    val user_total_order_type: String? = null, // 应用内用户充值档位
    val user_pay_amount_history: String? = null, // 截止目前的充值金额
    val user_troops_number: String? = null, // 用户上过几次战场的次数
    val user_consume: String? = null, // 用户累计消费值
)
