package com.caltenex.kjshenqi.request.utils

/**
 * A VIP plan: the order subject and the plan code the pay server gets (months, 0 = permanent), as
 * BasePayActivity builds them for the same plans.
 */
enum class VipType(val subject: String?, val type: String?) {
    OneMonth("1个月VIP会员特权", "1"),
    ThreeMonth("3个月VIP会员特权", "3"),
    Perpetual("永久VIP会员特权", "0")
}
