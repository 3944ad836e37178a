package com.caltenex.kjshenqi.activity

import android.content.Intent
import com.caltenex.kjshenqi.mvvm.ui.activity.TurntableLotteryActivity
import com.caltenex.kjshenqi.mvvm.ui.dialog.MoreCoinDialog
import com.caltenex.kjshenqi.utils.ConfigUtil

/**
 * 更多金币 - 转盘抽奖（MangHeDetailActivity）
 */
internal class MoreCoinCallback4(
    private val dialog: MoreCoinDialog, private val activity: MangHeDetailActivity
) : () -> Unit {
    override fun invoke() {
        if (ConfigUtil.getUserInfo().registerByImei) {
            activity.startActivity(Intent(activity, ThirdLoginActivity::class.java))
        } else {
            activity.startActivity(Intent(dialog.context, TurntableLotteryActivity::class.java))
        }
    }
}
