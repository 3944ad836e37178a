/*
 * Shows a titled screen for the user's pets using the shared title-and-list layout. It sets only
 * the title and loads no data.
 */
package com.caltenex.kjshenqi.activity

import android.os.Bundle
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity

/**
 * 我的宠物（MyInfoFragment）
 */
class MyPetsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_title_list)
        findViewById<TextView>(R.id.titleText).text = "我的宠物"
    }
}
