package com.caltenex.kjshenqi.request.utils

/**
 * What an order pays for; the name is what the pay server gets.
 */
enum class PayType {
    Animal, PayVip, BuyKit, Pack, PayYuanFen, PayYuanFenVIP, BeautyPaper, PersonOrder, box
}
