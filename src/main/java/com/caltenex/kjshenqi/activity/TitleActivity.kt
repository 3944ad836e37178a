package com.caltenex.kjshenqi.activity

import android.os.Bundle
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.fragment.TitleFragment

/**
 * 称号奖励: the titles list (TitleFragment) of the user, type 1 (the titles the server keeps).
 */
class TitleActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_title)
        findViewById<TextView>(R.id.titleText).text = "称号奖励"
        supportFragmentManager.beginTransaction()
            .replace(R.id.titleContainer, TitleFragment(1) { })
            .commit()
    }
}
