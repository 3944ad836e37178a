package com.caltenex.kjshenqi.activity

/**
 * 购买含头像框（pictureFrameId）和活动小窝（fossaId）的礼包：与 PayPackRunnable 一样微信下单。
 * 头像框和小窝由支付成功后发放（GameJSInteration.getPictureFrame / getActivityHouse），下单时不发放。
 */
class PayPackWithFrameRunnable(
    js: H5GameActivity.GameJSInteration,
    packId: Long,
    money: Long,
    effectName: String?,
    val pictureFrameId: String?,
    val fossaId: String?
) : PayPackRunnable(js, packId, money, effectName)
