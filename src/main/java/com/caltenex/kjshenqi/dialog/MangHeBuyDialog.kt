/*
 * Offers two ways to buy the box shown. The coin button only dismisses and posts petPaySuccess on
 * EventBus. The WeChat button places an order through PayUtils and passes the order result to
 * callback, and a placed order also reveals the paid button.
 */
package com.caltenex.kjshenqi.dialog

import android.view.View
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.MangHeDetailActivity
import com.caltenex.kjshenqi.entity.MangHeEntity
import com.caltenex.kjshenqi.request.utils.PayType
import com.caltenex.kjshenqi.request.utils.PayUtils
import com.caltenex.kjshenqi.utils.MessageEvent
import com.lxj.xpopup.core.CenterPopupView
import org.greenrobot.eventbus.EventBus
import kotlin.math.ceil

/**
 * 购买一个盲盒：金币购买（开盒时由服务端扣金币），或微信下单；下单后“已完成支付”再回调一次，
 * 由 BuyClickListener 查询支付结果
 */
class MangHeBuyDialog(
    private val activity: MangHeDetailActivity,
    private val entity: MangHeEntity,
    private val callback: (Boolean) -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_manghe_buy

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvName).text = entity.typeName
        findViewById<TextView>(R.id.tvPrice).text = "¥${entity.price}"
        findViewById<View>(R.id.tvCoinBuy).setOnClickListener {
            dismiss()
            EventBus.getDefault().post(MessageEvent.petPaySuccess)
        }
        findViewById<View>(R.id.tvWxBuy).setOnClickListener {
            // The order amount is the price rounded up to a whole number, e.g. 12.5 charges 13
            // while the label shows ¥12.5.
            PayUtils.getWxPayOrder(activity, ceil(entity.price).toLong(), entity.aid, PayType.box,
                "购买${entity.typeName}盲盒", null, null, null, "盲盒") {
                // Only a successful order makes tvPaid visible here.
                if (it) findViewById<View>(R.id.tvPaid).visibility = View.VISIBLE
                callback(it)
            }
        }
        findViewById<View>(R.id.tvPaid).setOnClickListener {
            dismiss()
            callback(true)
        }
    }
}
