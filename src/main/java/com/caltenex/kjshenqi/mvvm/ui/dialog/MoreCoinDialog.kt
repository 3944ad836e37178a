/*
 * Keeps four callbacks given by the host and wires them to the four text buttons when the popup is
 * created; the close icon only dismisses.
 */
package com.caltenex.kjshenqi.mvvm.ui.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.lxj.xpopup.core.BottomPopupView

/**
 * 获取更多萌币: the four ways to more coins (red envelopes, recharge, daily sign-in, the lucky
 * draw); the host gives what each one does.
 */
class MoreCoinDialog(context: Context) : BottomPopupView(context) {
    private var onRedEnvelope: () -> Unit = {}
    private var onRecharge: () -> Unit = {}
    private var onSignIn: () -> Unit = {}
    private var onLottery: () -> Unit = {}

    /**
     * The lambdas are positional, so a caller must pass them in this order; any callback not set
     * stays a no-op.
     */
    fun setOnClickListener(
        redEnvelope: () -> Unit,
        recharge: () -> Unit,
        signIn: () -> Unit,
        lottery: () -> Unit
    ) {
        onRedEnvelope = redEnvelope
        onRecharge = recharge
        onSignIn = signIn
        onLottery = lottery
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_more_coin

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.imageClose).setOnClickListener { dismiss() }
        // dismissWith runs the callback only after the popup has closed, so the next screen or
        // dialog opens with this one already gone.
        findViewById<TextView>(R.id.textRedEnvelope).setOnClickListener { dismissWith { onRedEnvelope() } }
        findViewById<TextView>(R.id.textRecharge).setOnClickListener { dismissWith { onRecharge() } }
        findViewById<TextView>(R.id.textSignIn).setOnClickListener { dismissWith { onSignIn() } }
        findViewById<TextView>(R.id.textLottery).setOnClickListener { dismissWith { onLottery() } }
    }
}
