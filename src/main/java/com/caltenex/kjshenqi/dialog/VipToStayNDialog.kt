/*
 * Shows a centred popup that offers VIP membership when it is built with operation TYPE_CHANGE,
 * and reports the user's choice to the caller through callBack. onCreate fills the views through
 * showOpeningVIP only for that operation, then routes the buttons to onClick. onClick acts only
 * while operation is TYPE_CHANGE. The left button reports 0. The right button either opens the pay
 * screen, or, for a user ConfigUtil marks as new, reports 2 and clears that mark.
 */
package com.caltenex.kjshenqi.dialog

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.PayActivity
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.lxj.xpopup.core.CenterPopupView

import es.dmoral.toasty.Toasty
import kotlinx.android.synthetic.main.dialog_vip_tostay.view.*

/**
 * @Description: 不是VIP, 跳转VIP页
 */
class VipToStayNDialog(
    context: Context,
    private var operation: Int = 0,
    private val callBack: ((Int)->Unit)? = null
) :
    CenterPopupView(context), View.OnClickListener {

    // TYPE_CHANGE is the only operation value the dialog reacts to; with any other value the views
    // keep their layout defaults and the left and right buttons do nothing.
    companion object {
        const val TYPE_CHANGE = 7
    }

    override fun onCreate() {
        super.onCreate()

        if (operation == TYPE_CHANGE) showOpeningVIP()

        btnClose.setOnClickListener { dismiss() }

        btnLeft.setOnClickListener(this)
        btnRight.setOnClickListener(this)
        btnUse.setOnClickListener(this)
        tvSubTitle.setOnClickListener(this)

    }

    private fun showOpeningVIP() {
        // Keeps operation equal to TYPE_CHANGE so onClick handles both buttons.
        operation = TYPE_CHANGE
        ivTop.visibility = View.VISIBLE
        ivTopS.visibility = View.GONE
        ivTop.setImageResource(R.drawable.pop_card_vipzs)
        tvTitle.text = "开通会员"
        val span = SpannableString("成为VIP会员,自由调节宠物大小透明度，更多专属功能等你开启。")
        // Characters 2 to 6 of the text ("VIP会员", because end index 7 is exclusive) are coloured
        // orange, and the next span sizes the same range to 60 pixels.
        span.setSpan(ForegroundColorSpan(Color.parseColor("#FA6400")), 2, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(AbsoluteSizeSpan(60), 2, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // append adds to whatever text the layout already gives tvSubTitle rather than replacing
        // it.
        tvSubTitle.append(span)
        btnLeft.text = "默认开启"

        // onClick reads the same flag for the right button, so the label shown here matches the
        // action taken.
        if (ConfigUtil.getIsNew()) {
            btnRight.text = "容我试试看"
        } else {
            btnRight.text = "开通会员"
        }

        btnUse.visibility = View.GONE
        line.visibility = View.VISIBLE
        llRLBtn.visibility = View.VISIBLE
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_vip_tostay
    }

    // Each handled branch dismisses only after acting; the close button is wired separately in
    // onCreate.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnLeft -> {
                if (operation == TYPE_CHANGE) {
                    callBack?.invoke(0)
                    dismiss()
                }
            }

            R.id.btnRight -> {
                if (operation == TYPE_CHANGE) {
                    if (!ConfigUtil.getIsNew()){
                        PayActivity.startPayVip(context, "调整大小")
                        dismiss()
                    }else{
                        // A new user skips the pay screen and the caller receives 2;
                        // saveIsNew(false) means the next showing labels the right button for
                        // payment and routes it there.
                        callBack?.invoke(2)
                        Toasty.warning(context, "暂时跳过观看视频流程").show()
                        ConfigUtil.saveIsNew(false)
                        dismiss()
                    }
                }
            }


        }
    }
}
