/*
 * Used as a no-argument action for MoreCoinDialog: users flagged registerByImei are sent to
 * ThirdLoginActivity, and all others open TurntableLotteryActivity.
 */
package com.caltenex.kjshenqi.activity

import android.content.Intent
import com.caltenex.kjshenqi.mvvm.ui.activity.TurntableLotteryActivity
import com.caltenex.kjshenqi.mvvm.ui.dialog.MoreCoinDialog
import com.caltenex.kjshenqi.utils.ConfigUtil

internal class MoreCoinLotteryAction constructor(
    private val dialog: MoreCoinDialog, private val activity: com.caltenex.kjshenqi.base.BaseActivity
) : () -> Unit {
    override fun invoke() {
        if (ConfigUtil.getUserInfo().registerByImei) {
            // 未绑定
            activity.startActivity(Intent(activity, ThirdLoginActivity::class.java))
        } else {
            // 绑定了
            activity.startActivity(Intent(dialog.context, TurntableLotteryActivity::class.java))
        }
    }
}
