/*
 * One popup serves two purchases. With a pet it orders that pet at pet.money as PayType.Animal;
 * without one it orders permanent VIP at the configured vipMoney. The same money value fills the
 * price label and the order. title is used as the heading, the order name and the analytics
 * fallback label. The pay button logs an analytics event and then calls PayUtils.getWxPayOrder,
 * whose callback closes the popup and forwards the result.
 */
package com.caltenex.kjshenqi.dialog

import android.content.Context
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.DiscountsEntity
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.request.utils.PayType
import com.caltenex.kjshenqi.request.utils.PayUtils
import com.caltenex.kjshenqi.request.utils.VipType
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.lxj.xpopup.core.CenterPopupView
import com.umeng.analytics.MobclickAgent

/**
 * 购买弹窗: buys the pet given (PayType.Animal at its price) or, without a pet, permanent VIP at
 * the configured price; a discount card goes to the pay server with the order. Pays by WeChat;
 * clickCallback gets whether the order was placed.
 */
class PetBuyDialog(
    context: Context,
    private val pet: PetEntity? = null,
    private val title: String,
    private val typeTag: String? = null,
    private val discountsEntity: DiscountsEntity? = null,
    private val clickCallback: ((Boolean) -> Unit)? = null
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_pet_buy

    override fun onCreate() {
        super.onCreate()
        // A pet's money is used even when a VIP price is configured, e.g. a pet at 6 shows 6元.
        val money = pet?.money ?: ConfigUtil.getConfigData().vipMoney.toLong()
        findViewById<TextView>(R.id.tvTitle)?.text = title
        findViewById<TextView>(R.id.tvPrice)?.text = "${money}元"
        discountsEntity?.let {
            // The 折 figure is disCount times ten, e.g. a disCount of 0.8 gives 8.
            findViewById<TextView>(R.id.tvDiscount)?.text = "使用${title}：${it.disCount * 10}折"
        }
        findViewById<ImageView>(R.id.closeBtn)?.setOnClickListener { dismiss() }
        findViewById<Button>(R.id.btnPay)?.setOnClickListener {
            // Returns early when ClickUtils.isDoubleClick reports a repeat tap, so a second order
            // is not started.
            if (ClickUtils.isDoubleClick()) return@setOnClickListener
            MobclickAgent.onEvent(context, "pet_buy_click", typeTag ?: title)
            PayUtils.getWxPayOrder(
                context,
                money,
                pet?.id,
                if (pet != null) PayType.Animal else PayType.PayVip,
                title,
                if (pet != null) null else VipType.Perpetual,
                null,
                discountsEntity?.ownergoodId?.toString(),
                title,
                callback = { r ->
                    dismiss()
                    clickCallback?.invoke(r)
                })
        }
    }
}
