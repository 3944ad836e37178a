package com.caltenex.kjshenqi.activity

import android.os.Bundle
import android.view.View
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.share.utils.ThirdLoginUtils
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * The login screen that features needing an account open: sign in with WeChat or QQ
 * (ThirdLoginUtils); it closes once the user is stored.
 */
class ThirdLoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_third_login)
        findViewById<View>(R.id.iv_close).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_weixin_login).setOnClickListener { login(SHARE_MEDIA.WEIXIN) }
        findViewById<View>(R.id.tv_qq_login).setOnClickListener { login(SHARE_MEDIA.QQ) }
    }

    private fun login(platform: SHARE_MEDIA) {
        ThirdLoginUtils.getInstace().login(this, platform) { success ->
            if (success) finish()
        }
    }
}
