/*
 * Shows the settings screen with a title, a back button and two rows that each open a screen of
 * their own. The profile row starts UserInfoActivity and the about row starts AboutAPPActivity.
 */
package com.caltenex.kjshenqi.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity

/**
 * 设置（MyInfoFragment's settings button）: a row for the profile (UserInfoActivity) and one for
 * About (AboutAPPActivity).
 */
class SettingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        findViewById<TextView>(R.id.titleText).text = "设置"
        // Back only finishes this screen and starts nothing.
        findViewById<android.view.View>(R.id.backBtn).setOnClickListener { finish() }
        findViewById<TextView>(R.id.userInfoItem).setOnClickListener { startActivity(Intent(this, UserInfoActivity::class.java)) }
        findViewById<TextView>(R.id.aboutItem).setOnClickListener { startActivity(Intent(this, AboutAPPActivity::class.java)) }
    }
}
