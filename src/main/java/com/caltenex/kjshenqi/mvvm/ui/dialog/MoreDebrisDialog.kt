/*
 * Keeps three callbacks given by the host and wires them to the red envelope, sign-in and lottery
 * buttons when the popup is created; the close icon only dismisses.
 */
package com.caltenex.kjshenqi.mvvm.ui.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.lxj.xpopup.core.BottomPopupView

/**
 * 获取更多碎币: the ways to more (red envelopes, daily sign-in, the lucky draw); the host gives what
 * each one does.
 */
class MoreDebrisDialog(context: Context) : BottomPopupView(context) {
    private var onRedEnvelope: () -> Unit = {}
    private var onSignIn: () -> Unit = {}
    private var onLottery: () -> Unit = {}

    /**
     * Positional like MoreCoinDialog but without recharge; ExchangeShopActivity passes the lambdas
     * in this order.
     */
    fun setOnClickListener(redEnvelope: () -> Unit, signIn: () -> Unit, lottery: () -> Unit) {
        onRedEnvelope = redEnvelope
        onSignIn = signIn
        onLottery = lottery
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_more_debris

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.imageClose).setOnClickListener { dismiss() }
        // Each choice closes the popup first and then runs its callback.
        findViewById<TextView>(R.id.textRedEnvelope).setOnClickListener { dismissWith { onRedEnvelope() } }
        findViewById<TextView>(R.id.textSignIn).setOnClickListener { dismissWith { onSignIn() } }
        findViewById<TextView>(R.id.textLottery).setOnClickListener { dismissWith { onLottery() } }
    }
}
