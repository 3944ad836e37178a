/*
 * Shows the 祝福墙 screen in the shared title-and-list layout. Only the header text is set here;
 * nothing is loaded into the list.
 */
package com.caltenex.kjshenqi.activity

import android.os.Bundle
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity

/**
 * 祝福墙
 */
class WishingWallActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_title_list)
        findViewById<TextView>(R.id.titleText).text = "祝福墙"
    }
}
