package com.caltenex.kjshenqi.base

import androidx.appcompat.app.AppCompatActivity
import com.caltenex.kjshenqi.dialog.SelectLoginWayDialog
import com.caltenex.kjshenqi.interfaces.LoginDialogListener
import com.caltenex.kjshenqi.share.utils.ThirdLoginUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * The screens' base: page analytics unless a screen turns it off.
 */
open class BaseActivity : AppCompatActivity() {

    open fun isOpenUMengPageAnalysis(): Boolean = true

    override fun onResume() {
        super.onResume()
        if (isOpenUMengPageAnalysis()) MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        if (isOpenUMengPageAnalysis()) MobclickAgent.onPause(this)
    }

    // ---- login dialog (account)
    /**
     * The login dialog: WeChat or QQ; [from] names the place that asked, for the analytics.
     */
    fun showLoginDialog(from: String) {
        SelectLoginWayDialog(this, true, object : LoginDialogListener {
            override fun onDialogShow() {}
            override fun onWeiXinLogin() {
                ThirdLoginUtils.getInstace().login(this@BaseActivity, SHARE_MEDIA.WEIXIN) {}
            }
            override fun onQQLogin() {
                ThirdLoginUtils.getInstace().login(this@BaseActivity, SHARE_MEDIA.QQ) {}
            }
        }, from).show()
    }

    // ---- loading popup (account)
    private var loadingDialog: LoadingPopupView? = null

    fun showLoadingDialog(text: String? = null) {
        loadingDialog?.dismiss()
        loadingDialog = XPopup.Builder(this).asLoading().setTitle(text).also { it.show() }
    }

    fun closeLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }
}
