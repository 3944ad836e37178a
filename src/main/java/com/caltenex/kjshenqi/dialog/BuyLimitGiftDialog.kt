/*
 * A bottom popup that sells a time-limited gift pack: it shows the pack image, name and price,
 * lets the user toggle between PAY_WX and PAY_ALI, and on btnPay starts the matching order through
 * PayUtils. The handlers share payMethod, which the two pay rows set and the pay button reads, and
 * total, which holds the price copied from entity.money. The payment result arrives through a
 * lambda that records paySuccess, sends an analytics event on success and forwards the result to
 * callback.
 */
package com.caltenex.kjshenqi.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.pageDataEntity.SalePack
import com.caltenex.kjshenqi.request.utils.PayType
import com.caltenex.kjshenqi.request.utils.PayUtils
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.lxj.xpopup.core.BottomPopupView
import com.umeng.analytics.MobclickAgent

/**
 * @Description: 限时礼包弹出对话框
 */
class BuyLimitGiftDialog(context: Context,
                         private val entity: SalePack,
                         private val callback: ((Boolean) -> Unit)?=null):
    BottomPopupView(context) {

    /**
     * Reuses the pet-purchase layout; onCreate reveals its purchase and VIP-recommend sections.
     */
    override fun getImplLayoutId() =
        R.layout.dialog_pet_buy

    companion object {
        /**
         * Private tags used only to tell the two payment choices apart in the when branches.
         */
        private const val PAY_WX = 5345
        private const val PAY_ALI = 5346
    }

    private var total = 0.0
    /**
     * Defaults to PAY_WX, so paying without touching either row uses that route.
     */
    private var payMethod = PAY_WX
    /**
     * Set from the latest payment result just before it is passed to callback.
     */
    private var paySuccess = false

    override fun onCreate() {
        super.onCreate()
        GlideImageLoader2.loadImage(
            context,
            entity.img,
            findViewById<ImageView>(R.id.ivPet),
            false
        )
        findViewById<TextView>(R.id.tvName)?.text = entity.name
        // Formats to two decimals, e.g. 6.5 shows as 6.50.
        findViewById<TextView>(R.id.tvPrice)?.text =
            String.format("%.2f", entity.money)
        total = entity.money
        findViewById<LinearLayout>(R.id.llPetBuy)?.visibility = View.VISIBLE

        findViewById<LinearLayout>(R.id.tvVipRecommend)?.visibility = View.VISIBLE

        initClick()
    }

    private fun initClick(){

        findViewById<LinearLayout>(R.id.llWxPay)?.setOnClickListener {
            // Taps flagged by ClickUtils.isDoubleClick are ignored, so a quick repeat does not
            // rerun the selection.
            if (!ClickUtils.isDoubleClick()) {
                payMethod = PAY_WX
                initPayBtn()
            }
        }

        findViewById<LinearLayout>(R.id.llAliPay)?.setOnClickListener {
            if (!ClickUtils.isDoubleClick()) {
                payMethod = PAY_ALI
                initPayBtn()
            }
        }

        findViewById<Button>(R.id.btnPay)?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                if (ClickUtils.isDoubleClick()) {
                    return
                }
                when (payMethod) {
                    PAY_WX -> {
                        // In this branch the prepay status is set before the order is requested.
                        PayUtils.setLastPrepayStatus(-3)
                        PayUtils.getWxPayOrder(
                            context,
                            total.toLong(),
                            entity.packId,
                            PayType.Pack,
                            "购买 ${entity.name}礼包",
                            null,
                            null,
                            null,
                            "购买${entity.name}礼包"
                        ) {
                            // The result handler stores the outcome and hands the Boolean to
                            // callback whether it is true or false; only true sends the success
                            // event.
                            paySuccess = it
                            if (paySuccess) {
                                MobclickAgent.onEvent(context, "pay_gift_success")
                            }
                            callback?.invoke(paySuccess)
                        }
                    }

                    PAY_ALI -> {
                        PayUtils.getAliPayOrder(
                            context,
                            total.toLong(),
                            entity.packId,
                            PayType.Pack,
                            "购买 ${entity.name}礼包",
                            null,
                            null,
                            null,
                            "购买${entity.name}礼包"
                        ) {
                            paySuccess = it
                            if (paySuccess) {
                                MobclickAgent.onEvent(context, "pay_gift_success")
                                PayUtils.setLastPrepayStatus(-3)
                                dismiss()
                            }
                            callback?.invoke(paySuccess)
                        }
                    }
                }
                // Runs for either method right after the order request starts, without waiting for
                // its result.
                this@BuyLimitGiftDialog.dismiss()
            }
        })
    }

    /**
     * 设置支付按钮的样式
     */
    private fun initPayBtn() {
        // Both icons are reset to unchecked first, so only the selected method ends up marked.
        findViewById<ImageView>(R.id.ivWxPay)?.setImageResource(R.drawable.pay_pop_uncheck)
        findViewById<ImageView>(R.id.ivAliPay)?.setImageResource(R.drawable.pay_pop_uncheck)
        when (payMethod) {
            PAY_WX -> {
                findViewById<ImageView>(R.id.ivWxPay)?.setImageResource(R.mipmap.pay_btn_sel_pressed)
            }

            PAY_ALI -> {
                findViewById<ImageView>(R.id.ivAliPay)?.setImageResource(R.mipmap.pay_btn_sel_pressed)
            }
        }
    }
}
