/*
 * Sets up the custom avatar-frame screen: it inflates its own layout and writes 趣味换脸 into the
 * heading, and onCreate does nothing more.
 */
package com.caltenex.kjshenqi.activity

import android.os.Bundle
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity

/**
 * The custom avatar frames page (route /app/custom): its title.
 */
class HeadCustormActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_head_custorm)
        findViewById<TextView>(R.id.headCustormTitle).text = "趣味换脸"
    }
}
