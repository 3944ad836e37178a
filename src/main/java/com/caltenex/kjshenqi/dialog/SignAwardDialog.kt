/*
 * A dialog shows today's sign-in reward. It picks the coin view or the card view from
 * signResult.type, and writes a message that counts this week's sign-in days including today. When
 * the dialog is created, it records through ConfigUtil that today's sign-in is done.
 */
package com.caltenex.kjshenqi.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.SignResultEntity
import com.caltenex.kjshenqi.utils.ConfigUtil

class SignAwardDialog(private var mContext: Context, private val regDays: Int, private val signResult: SignResultEntity) : Dialog(mContext, R.style.Dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_sign_award)
        setCanceledOnTouchOutside(false)
        findViewById<ImageView>(R.id.closeBtn)?.setOnClickListener {
            dismiss()
        }
        // Only the type "icon" uses the coin view; every other type, including unknown ones, falls
        // to the card view.
        if (signResult.type == "icon") {
            findViewById<ImageView>(R.id.signCoins)?.visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.signVipCards)?.visibility = View.GONE
            // regDays + 1 adds today to the days already signed, so regDays 2 yields "本周已累计签到3天".
            findViewById<TextView>(R.id.resultCoin)?.text = "今日获得" + signResult.name + "," + "本周已累计签到" + (regDays + 1) + "天"
        } else {
            // Type "animal" gets the pet-card background; any other non-icon type gets the
            // VIP-card background.
            findViewById<RelativeLayout>(R.id.signVipCards)?.setBackgroundResource(if (signResult.type == "animal") R.drawable.popover_petcard_signed else R.drawable.popover_vipcard_signed)
            findViewById<ImageView>(R.id.signCoins)?.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.signVipCards)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.resultCards)?.text = signResult.name
            findViewById<TextView>(R.id.resultCoin)?.text = "今日获得" + signResult.name + "," + "本周已累计签到" + (regDays + 1) + "天"
        }

        // This runs in onCreate, so the sign-in is saved on the first show, whether or not the
        // user closes the dialog afterwards.
        ConfigUtil.saveCurrentDailySigned()
    }
}
