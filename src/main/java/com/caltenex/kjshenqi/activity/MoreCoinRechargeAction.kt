/*
 * Has the same shape as MoreCoinLotteryAction: registerByImei users are sent to
 * ThirdLoginActivity, and all others open RechargeMengCoinActivity.
 */
package com.caltenex.kjshenqi.activity

import android.content.Intent
import com.caltenex.kjshenqi.mvvm.ui.dialog.MoreCoinDialog
import com.caltenex.kjshenqi.utils.ConfigUtil

internal class MoreCoinRechargeAction constructor(
    private val dialog: MoreCoinDialog, private val activity: com.caltenex.kjshenqi.base.BaseActivity
) : () -> Unit {
    override fun invoke() {
        // The flag is read on each invoke, so a user-info change made after the dialog was built
        // is honoured.
        if (ConfigUtil.getUserInfo().registerByImei) {
            // 未绑定
            activity.startActivity(Intent(activity, ThirdLoginActivity::class.java))
        } else {
            // 绑定了
            activity.startActivity(Intent(dialog.context, RechargeMengCoinActivity::class.java))
        }
    }
}
