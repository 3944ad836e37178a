/*
 * Shows three VIP tiers priced from one stored base amount, and passes the chosen tier to the
 * hosting pay activity. onCreate fills the price labels and wires the button. show() docks the
 * window at the bottom and focuses the third tier. Whichever tier holds focus at click time
 * decides the price multiple and type code sent to payVip.
 */
package com.caltenex.kjshenqi.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BasePayActivity
import com.caltenex.kjshenqi.utils.ConfigUtil

class ChoiceVipTypeDialog ( internal var context: Context) : Dialog(context, R.style.Dialog) {



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_choice_vip_type)
        // Read once and shared by the labels and the click handler, so the shown and charged
        // prices stay in step.
        val moneyBasic = ConfigUtil.preferences().getLong("shghdkanbnkjz92", 10L)
        this.initVipMoneyAndNoticeText(moneyBasic)
        val btn: Button? = findViewById(R.id.openVipBtn)
        btn?.setOnClickListener {
            // When no tier, or some other view, holds focus, the else branch only logs and nothing
            // is paid.
            val currentFocus = window?.decorView?.findFocus()
            when (currentFocus?.id) {
                R.id.vip10 -> payVip(moneyBasic, 1)
                R.id.vip20 -> payVip(moneyBasic * 2, 3)
                R.id.vip30 -> payVip(moneyBasic * 3, 0)
                else -> LogUtils.e("未知按钮")
            }
        }
    }
    /**
     * With money = 10 the totals are 10, 20 and 30元, the monthly figures are 10元/月 and 20/3
     * formatted as 6.7元/月, and the third tier shows a reference price of 100元.
     */
    private fun initVipMoneyAndNoticeText(money:Long){
        val vipMoney10 = findViewById<TextView>(R.id.vip10Money)
        vipMoney10?.text = "${money}元"
        val vipMoneyReal20 = findViewById<TextView>(R.id.vip20Money)
        vipMoneyReal20?.text = "${money*2}元"
        val vipMoneyTrue30 = findViewById<TextView>(R.id.vip30Money)
        vipMoneyTrue30?.text = "${money*3}元"

        val vip10MoneyPer = findViewById<TextView>(R.id.vip10MoneyPer)
        vip10MoneyPer?.text = "${money}元/月"
        val vip20MoneyPer = findViewById<TextView>(R.id.vip20MoneyPer)
        vip20MoneyPer?.text =  String.format("%.1f", money*2f / 3).replace(".0","")+"元/月"
        val vip30MoneyPer = findViewById<TextView>(R.id.vip30MoneyPer)
        vip30MoneyPer?.text = "原价${money*10}元"
    }

    private fun payVip( money:Long,type:Int){
        // Paying does nothing when the dialog was not opened from a BasePayActivity.
        val activity = context as? BasePayActivity
        activity?.pay(true, money, type)
    }

    override fun show() {
        super.show()
        val vipWeek = findViewById<LinearLayout>(R.id.vip30)
        // Done after super.show(), and this makes the third tier the default selection.
        vipWeek?.requestFocus()
        val dialogWindow = window
        val lp = dialogWindow!!.attributes
        // 设置显示的位置
        lp.gravity = Gravity.BOTTOM
        lp.width = ScreenUtils.getScreenWidth()
        dialogWindow.attributes = lp
    }
}
