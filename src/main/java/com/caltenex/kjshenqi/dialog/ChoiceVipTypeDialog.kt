/*
 * Shows a bottom sheet where the user picks a monthly, quarterly or permanent VIP plan and pays
 * for it by WeChat or Alipay. onCreate fetches the plan prices asynchronously and fills the three
 * item views. It falls back to multiples of a configured base price when fewer than three plans
 * come back. Selecting an item runs onVipItemClick, which sets the shared money and vipType fields
 * and applies any discount card. The pay button hands these to PayUtils and reports the result
 * through callback.
 */
package com.caltenex.kjshenqi.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.DiscountsEntity
import com.caltenex.kjshenqi.entity.pageDataEntity.VipConfigEntity
import com.caltenex.kjshenqi.network.base.ApiResponse
import com.caltenex.kjshenqi.network.base.RetrofitUtil
import com.caltenex.kjshenqi.network.services.PayService
import com.caltenex.kjshenqi.network.utils.PayType
import com.caltenex.kjshenqi.network.utils.PayUtils
import com.caltenex.kjshenqi.network.utils.VipType
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.view.PayMethodView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.umeng.analytics.MobclickAgent
import java.text.DecimalFormat
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChoiceVipTypeDialog(
    private val mContext: Context,
    private var aId: Long?,
    private var card: DiscountsEntity? = null,
    private var from: String,
    private var callback: ((Boolean) -> Unit)? = null
) :
    Dialog(mContext, R.style.Dialog) {

    /**
     * Amount charged by the pay button. It stays 0 until onVipItemClick selects an item, and it
     * already includes any card discount.
     */
    private var money: Long = 0
    /**
     * Base price used only when the server returns fewer than three plans.
     */
    private val vipMoney = ConfigUtil.configData.vipMoney
    /**
     * Prices in item order (monthly, quarterly, permanent), filled by initVipItems. onVipItemClick
     * reads indexes 0 to 2, so it throws until this list is filled.
     */
    private val vipMoneys = ArrayList<Long>()
    private var vipType: VipType = VipType.OneMonth
    private var loadingDialog: LoadingPopupView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_choice_vip_type)
        setCanceledOnTouchOutside(false)

        // The loading popup stays up until the price request answers, whether it succeeds or
        // fails.
        this.showLoadingDialog()
        this.getPrice { viplist ->
            this.initVipItems(viplist)
            // Once prices exist, the monthly item is selected so that money and the button text
            // are valid before the user taps anything.
            this.onVipItemClick(findViewById(R.id.vip10))
            this.closeLoadingDialog()
        }

        // bind Listener
        findViewById<TextView>(R.id.openVipBtn)?.setOnClickListener { this.onOpenVipClick() }
        findViewById<ImageView>(R.id.backBtn)?.setOnClickListener { dismiss() }

        // The item click listeners are bound only inside the price callback, so this click does
        // nothing unless they are already set.
        findViewById<View>(R.id.vip30)?.performClick()

        MobclickAgent.onEvent(context, "vip_dialog_show")
    }


    /**
     * Pays the amount and plan chosen by the last onVipItemClick. The dialog is dismissed when the
     * payment callback fires, before the caller's callback is invoked.
     */
    private fun onOpenVipClick() {
        MobclickAgent.onEvent(
            context,
            "vip_dialog_click_open_vip",
            "" + money
        )
        // Any state other than WeChat selected in PayMethodView goes to Alipay.
        if (findViewById<PayMethodView>(R.id.payMethodView).selectedWxPay) {
            PayUtils.getWxPayOrder(
                mContext,
                money,
                aId,
                PayType.PayVip,
                null,
                vipType,
                null,
                card?.ownergoodId?.toString(),
                from,
                callback = { r ->
                    dismiss()
                    if (r) {
                        // Only the WeChat branch records this success event.
                        MobclickAgent.onEvent(context, "pay_vip_success")
                    }
                    callback?.invoke(r)
                })
        } else {
            PayUtils.getAliPayOrder(
                mContext,
                money,
                aId,
                PayType.PayVip,
                null,
                vipType,
                null,
                card?.ownergoodId?.toString(),
                from,
                callback = { r ->
                    dismiss()
                    callback?.invoke(r)
                })
        }

    }


    /**
     * Highlights the tapped item, resets the other two, then derives money and vipType from the
     * item's position in vipMoneys. An id outside the three items returns after the colours are
     * changed, leaving money untouched.
     */
    private fun onVipItemClick(v: View?) {
        LogUtils.e("onVipItemClick")
        v?.let {
            val clickId = v.id

            val slectedTextColor = Color.parseColor("#ffffffff")
            val unSelectedTextColor = Color.parseColor("#ff323334")
            val unSelectedMoneyColor = Color.parseColor("#ff676969")
            val unSelectedOldMoneyColor = Color.parseColor("#ffa3a4a4")
            val itemsLayouts = listOf<View>(
                findViewById(R.id.vip10),
                findViewById(R.id.vip20),
                findViewById(R.id.vip30)
            )

            for (item in itemsLayouts) {
                if (clickId == item.id) {//选中
                    item.setBackgroundResource(R.drawable.background_vip_selected)
                    item.findViewById<ImageView>(R.id.choiceImage)
                        ?.setImageResource(R.drawable.pay_pop_selected)
                    item.findViewById<TextView>(R.id.monthText)?.setTextColor(slectedTextColor)
                    item.findViewById<TextView>(R.id.moneyText)?.setTextColor(slectedTextColor)
                    item.findViewById<TextView>(R.id.oldMoneyText)?.setTextColor(slectedTextColor)
                } else {//未选中
                    item.setBackgroundResource(R.drawable.background_vip_unselected)
                    item.findViewById<ImageView>(R.id.choiceImage)
                        ?.setImageResource(R.drawable.pay_pop_uncheck)
                    item.findViewById<TextView>(R.id.monthText)?.setTextColor(unSelectedTextColor)
                    item.findViewById<TextView>(R.id.moneyText)?.setTextColor(unSelectedMoneyColor)
                    item.findViewById<TextView>(R.id.oldMoneyText)
                        ?.setTextColor(unSelectedOldMoneyColor)
                }
            }

            // The item-to-plan mapping relies on initVipItems appending prices in this same order.
            when (clickId) {
                R.id.vip10 -> {
                    money = vipMoneys[0]
                    vipType = VipType.OneMonth
                }
                R.id.vip20 -> {
                    money = vipMoneys[1]
                    vipType = VipType.ThreeMonth
                }
                R.id.vip30 -> {
                    money = vipMoneys[2]
                    vipType = VipType.Perpetual
                }
                else -> return
            }

            // disCount is a fraction, for example 0.8. Then dis = 8, and a 30-yuan price becomes
            // "24.0", which the ".0" removal turns into 24. The button then reads the numeral for
            // 8 from ss followed by the discounted amount.
            if (card != null) {
                val dis = (card!!.disCount * 10).toInt()
                // A discount outside 1 to 9 tenths leaves money at full price and does not change
                // the button text.
                if (dis < 10 && dis > 0) {
                    val df = DecimalFormat("#.0")
                    this.money = df.format(money.toFloat() * card!!.disCount).replace(".0", "")
                        .toLong()
                    val ss = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")
                    findViewById<TextView>(R.id.openVipBtn)?.setText(
                        ss[dis] + "折开通 (${money}元)"
                    )
                }
            } else {
                findViewById<TextView>(R.id.openVipBtn)?.setText("立即支付 ¥$money")
            }
        }
    }


    /**
     * Fallback pricing: monthly = base, quarterly = 2 × base, permanent = 3 × base, with a
     * struck-through "original" price of 10 × base. With base 15 this gives 15, 30, 45 and 150.
     */
    private fun initVipItems(vipMoney: Long) {
        val vip10 = findViewById<View>(R.id.vip10)
        val vip20 = findViewById<View>(R.id.vip20)
        val vip30 = findViewById<View>(R.id.vip30)

        //月度
        vip10?.findViewById<TextView>(R.id.monthText)?.setText("月度")
        vip10?.findViewById<TextView>(R.id.moneyText)?.setText("¥${vipMoney}元")
        vip10?.findViewById<TextView>(R.id.oldMoneyText)?.setText("¥${vipMoney}元/月")
        val vip10Tag = vip10.findViewById<ImageView>(R.id.tagImage)
        vip10Tag?.visibility = View.GONE
        // Each call appends to vipMoneys, so the order of the three adds fixes the indexes that
        // onVipItemClick reads.
        vipMoneys.add(vipMoney)

        //季度
        vip20?.findViewById<TextView>(R.id.monthText)?.setText("季度")
        vip20?.findViewById<TextView>(R.id.moneyText)?.setText("¥${vipMoney * 2}元")
        val oldMoney = vipMoney * 2
        // Per-month price of the quarterly plan, shown to one decimal with a trailing ".0"
        // removed. For example, 30 / 3 gives "10", and 40 / 3 gives "13.3".
        val monthMoney = String.format("%.1f", oldMoney.toFloat() / 3).replace(".0", "") + "元/月"
        vip20?.findViewById<TextView>(R.id.oldMoneyText)?.setText(monthMoney)
        val vip20Tag = vip20.findViewById<ImageView>(R.id.tagImage)
        vip20Tag?.setImageResource(R.drawable.pay_icon_label_1)
        vipMoneys.add(vipMoney * 2)

        //永久
        vip30?.findViewById<TextView>(R.id.monthText)?.setText("永久")
        vip30?.findViewById<TextView>(R.id.moneyText)?.setText("¥${vipMoney * 3}元")
        vip30?.findViewById<TextView>(R.id.oldMoneyText)?.setText("原价¥${vipMoney * 10}元")
        // Assigning flags replaces the paint's other flags instead of adding strike-through to
        // them.
        vip30?.findViewById<TextView>(R.id.oldMoneyText)?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        val vip30Tag = vip30.findViewById<ImageView>(R.id.tagImage)
        vip30Tag?.setImageResource(R.drawable.pay_icon_label_2)
        vipMoneys.add(vipMoney * 3)
    }

    /**
     * Uses the first three server plans, in order, as monthly, quarterly and permanent. A null
     * list or one with fewer than three entries switches to the base-price overload instead.
     * Either way the item listeners are bound only here.
     */
    private fun initVipItems(viplist: List<VipConfigEntity>?) {
        val vip10 = findViewById<View>(R.id.vip10)
        val vip20 = findViewById<View>(R.id.vip20)
        val vip30 = findViewById<View>(R.id.vip30)
        if (viplist.isNullOrEmpty() || viplist.size < 3) {
            initVipItems(vipMoney)
        } else {
            //月度
            vip10?.findViewById<TextView>(R.id.monthText)?.setText("月度")
            vip10?.findViewById<TextView>(R.id.moneyText)?.setText("¥${viplist[0].price}元")
            vip10?.findViewById<TextView>(R.id.oldMoneyText)?.setText(viplist[0].remark)
            val vip10Tag = vip10.findViewById<ImageView>(R.id.tagImage)
            vip10Tag?.visibility = View.GONE
            vipMoneys.add(viplist[0].price.toLong())

            //季度
            vip20?.findViewById<TextView>(R.id.monthText)?.setText("季度")
            vip20?.findViewById<TextView>(R.id.moneyText)?.setText("¥${viplist[1].price}元")
            vip20?.findViewById<TextView>(R.id.oldMoneyText)?.setText(viplist[1].remark)
            val vip20Tag = vip20.findViewById<ImageView>(R.id.tagImage)
            // The tags are made visible explicitly, unlike the fallback path, which only sets
            // their images.
            vip20Tag?.visibility = View.VISIBLE
            vip20Tag?.setImageResource(R.drawable.pay_icon_label_1)
            vipMoneys.add(viplist[1].price.toLong())

            //永久
            vip30?.findViewById<TextView>(R.id.monthText)?.setText("永久")
            vip30?.findViewById<TextView>(R.id.moneyText)?.setText("¥${viplist[2].price}元")
            vip30?.findViewById<TextView>(R.id.oldMoneyText)?.setText(viplist[2].remark)
            vip30?.findViewById<TextView>(R.id.oldMoneyText)?.paint?.flags =
                Paint.STRIKE_THRU_TEXT_FLAG
            val vip30Tag = vip30.findViewById<ImageView>(R.id.tagImage)
            vip30Tag?.visibility = View.VISIBLE
            vip30Tag?.setImageResource(R.drawable.pay_icon_label_2)
            vipMoneys.add(viplist[2].price.toLong())
        }

        // bind Listener
        vip10?.setOnClickListener { v-> this.onVipItemClick(v) }
        vip20?.setOnClickListener { v-> this.onVipItemClick(v) }
        vip30?.setOnClickListener { v-> this.onVipItemClick(v) }
    }

    /**
     * Reselects the permanent item each time the dialog is shown. The try catches the
     * IndexOutOfBoundsException that onVipItemClick throws while vipMoneys is still empty.
     */
    override fun show() {
        try {
            findViewById<View>(R.id.vip30)?.performClick()
        } catch (e: java.lang.Exception) {
            LogUtils.e(e)
        }
        super.show()
        // The bottom gravity and full-screen width are applied after super.show(), so they act on
        // the window being shown.
        val window: Window = window!!
        val lp: WindowManager.LayoutParams = window.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = ScreenUtils.getScreenWidth()
        window.attributes = lp
    }


    /**
     * Requests the plan list and passes its data to the callback, or null when the body or its
     * data is missing. On network failure it also passes null, so callers always get exactly one
     * call. Retrofit on Android delivers these callbacks on the main thread, so the callback may
     * update views.
     */
    private fun getPrice(callback: ((List<VipConfigEntity>?) -> Unit)? = null) {
        val payService: PayService = RetrofitUtil.getDefaultRetrofit()
            .create(PayService::class.java)
        payService
            .configVIP().enqueue(object : Callback<ApiResponse<List<VipConfigEntity>>> {
                override fun onResponse(
                    call: Call<ApiResponse<List<VipConfigEntity>>>,
                    response: Response<ApiResponse<List<VipConfigEntity>>>
                ) {
                    val viplist = response.body()?.data
                    if (viplist != null) {
                        LogUtils.e(viplist)
                    }
                    callback?.invoke(viplist)
                }

                override fun onFailure(
                    call: Call<ApiResponse<List<VipConfigEntity>>>,
                    t: Throwable
                ) {
                    LogUtils.e(t)
                    callback?.invoke(null)
                }
            })

    }

    /**
     * Builds the loading popup once and reuses it on later calls. The title is reset on every
     * show, and passing null clears any earlier title.
     */
    fun showLoadingDialog(title: String? = null) {
        if (loadingDialog == null) {
            loadingDialog = XPopup.Builder(mContext).asLoading()
        }
        loadingDialog?.setTitle(title)?.show()
    }


    /**
     * Does nothing if the popup was never created.
     */
    fun closeLoadingDialog() {
        loadingDialog?.dismiss()
    }


}
