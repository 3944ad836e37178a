/*
 * Shows how many days the user has signed in and runs the daily sign-in through SignInVM. The
 * query result fills in the day count and, when today is not yet signed, opens SignInDialog.
 * Tapping sign there closes the dialog and asks for the next day's award. The award result
 * rewrites the count, refreshes the stored user info and shows SignInRewardDialog. Any error
 * message from the view model becomes a toast.
 */
package com.caltenex.kjshenqi.activity

import android.os.Bundle
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.mvvm.ui.dialog.SignInDialog
import com.caltenex.kjshenqi.mvvm.ui.dialog.SignInRewardDialog
import com.caltenex.kjshenqi.mvvm.ui.vm.SignInVM
import com.caltenex.kjshenqi.request.utils.UserInfoUtils
import com.caltenex.kjshenqi.utils.MyToast
import com.lxj.xpopup.XPopup
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 签到（MyInfoFragment、MainActivity 的 "switchSign"）：查询今天的签到，未签到时弹出签到卡，签到后弹出奖励
 */
class SignActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_title_list)
        findViewById<TextView>(R.id.titleText).text = "签到"
        val contentText = findViewById<TextView>(R.id.contentText)
        val signInVM: SignInVM = getViewModel()
        signInVM.signInQueryResult.observe(this) { vo ->
            contentText.text = "已签到${vo.signDay ?: 0}天"
            // A null hasSign opens the card just as false does; only true skips it.
            if (vo.hasSign != true) {
                val signInDialog = SignInDialog(this)
                signInDialog.coverUri = vo.signImg
                // The day requested is signDay plus one, with a null signDay counting as zero:
                // signDay 3 asks for day 4, and null asks for day 1.
                signInDialog.onSignInClickListener = {
                    signInDialog.dismiss()
                    signInVM.signInAward((vo.signDay ?: 0) + 1)
                }
                XPopup.Builder(this).asCustom(signInDialog).show()
            }
        }
        signInVM.signInAwardResult.observe(this) { award ->
            contentText.text = "已签到${award.signDay ?: 0}天"
            UserInfoUtils.autoUpdateUserInfo(false) // the day's coins, as the app keeps them
            XPopup.Builder(this).asCustom(SignInRewardDialog(this).apply { coverUri = award.signImg }).show()
        }
        signInVM.onErrorMsg.observe(this) { MyToast.showToast(it) }
        signInVM.signInQuery()
    }
}
