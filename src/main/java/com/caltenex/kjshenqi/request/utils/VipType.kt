package com.caltenex.kjshenqi.request.utils

/**
 * The VIP terms sold: the order subject and the vipType sent to the pay server (months, 0 for
 * permanent), as BasePayActivity names them.
 */
enum class VipType(val subject: String?, val type: String?) {
    OneMonth("1个月VIP会员特权", "1"),
    ThreeMonth("3个月VIP会员特权", "3"),
    Perpetual("永久VIP会员特权", "0")
}
