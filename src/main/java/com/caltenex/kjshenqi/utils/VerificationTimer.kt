package com.caltenex.kjshenqi.utils

import android.os.CountDownTimer
import android.widget.TextView

/**
 * The code button's countdown: while it runs the button shows the seconds left, is disabled and
 * takes the counting background; at the end it reads "获取验证码" again.
 */
class VerificationTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    private val textView: TextView?,
    private val countingBg: Int,
    private val idleBg: Int
) : CountDownTimer(millisInFuture, countDownInterval) {

    constructor(millisInFuture: Long, countDownInterval: Int, textView: TextView?, countingBg: Int, idleBg: Int) :
            this(millisInFuture, countDownInterval.toLong(), textView, countingBg, idleBg)

    override fun onTick(millisUntilFinished: Long) {
        textView?.isEnabled = false
        textView?.setBackgroundResource(countingBg)
        textView?.text = "${millisUntilFinished / 1000}s"
    }

    override fun onFinish() {
        textView?.isEnabled = true
        textView?.setBackgroundResource(idleBg)
        textView?.text = "获取验证码"
    }
}
