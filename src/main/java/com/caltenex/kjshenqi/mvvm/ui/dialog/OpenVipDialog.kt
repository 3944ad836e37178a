/*
 * Draws one tappable row for each VIP price held by the page's OpenVipMonthlyVM. A tap starts a
 * WeChat VIP order for that row and passes along the caller's from tag. The rows are rebuilt on
 * every emission of vipConfigResult.
 */
package com.caltenex.kjshenqi.mvvm.ui.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.mvvm.ui.vm.OpenVipMonthlyVM
import com.caltenex.kjshenqi.request.utils.PayType
import com.caltenex.kjshenqi.request.utils.PayUtils
import com.caltenex.kjshenqi.request.utils.VipType
import com.lxj.xpopup.core.BottomPopupView

/**
 * 开通会员: the VIP prices the page loaded (OpenVipMonthlyVM.vipConfigResult); a tap orders that
 * VIP through WeChat.
 */
class OpenVipDialog(
    context: Context,
    private val fragment: Fragment,
    private val openVipMonthlyVM: OpenVipMonthlyVM,
    private val from: String
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_open_vip

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.imageClose).setOnClickListener { dismiss() }
        // Observed with the fragment as lifecycle owner, so updates follow the fragment and not
        // the popup; a null list leaves no rows.
        openVipMonthlyVM.vipConfigResult.observe(fragment) { list ->
            val items = findViewById<LinearLayout>(R.id.layoutVipItems)
            items.removeAllViews()
            list?.forEach { vo ->
                items.addView(TextView(context).apply {
                    // A row with title A and price 30.0 reads "A  30.0元".
                    text = "${vo.title}  ${vo.price}元"
                    textSize = 16f
                    setPadding(24, 24, 24, 24)
                    setOnClickListener {
                        // The VipType passed is the one whose type equals month as a string, so
                        // month 3 matches type "3". A null month, or no match, passes null. The
                        // callback dismisses the popup.
                        PayUtils.getWxPayOrder(
                            context,
                            (vo.price ?: 0.0).toLong(),
                            null,
                            PayType.PayVip,
                            vo.title,
                            VipType.values().firstOrNull { it.type == vo.month?.toString() },
                            null,
                            null,
                            from,
                            callback = { dismiss() })
                    }
                })
            }
        }
    }
}
