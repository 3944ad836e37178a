package com.caltenex.kjshenqi.activity

import android.os.Bundle
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity

/**
 * 发布动态（SocialFragment's post button, for a user with a phone number）
 */
class ReleaseDynamicActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_title_list)
        findViewById<TextView>(R.id.titleText).text = "发布动态"
    }
}
