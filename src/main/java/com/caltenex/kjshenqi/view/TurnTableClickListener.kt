/*
 * Handles taps on the turntable entry: users registered by IMEI get a login dialog, and everyone
 * else gets an analytics event and the turntable lottery screen.
 */
package com.caltenex.kjshenqi.view

import android.content.Context
import android.content.Intent
import android.view.View
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.mvvm.ui.activity.TurntableLotteryActivity
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.umeng.analytics.MobclickAgent

internal class TurnTableClickListener(private val context: Context) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The context must be a BaseActivity here, otherwise the cast throws ClassCastException.
        if(ConfigUtil.getUserInfo().registerByImei) (context as BaseActivity).showLoginDialog("转盘") else {
            MobclickAgent.onEvent(context,"turntable_open_detail")
            val intent = Intent(context, TurntableLotteryActivity::class.java)
            context.startActivity(intent)
        }
    }
}
