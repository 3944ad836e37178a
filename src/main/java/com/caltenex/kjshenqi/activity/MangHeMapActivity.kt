/*
 * Shows one blind-box series as a plain title and text screen: the title comes from the "title"
 * extra, with a fallback, and the body names the series id from the "tid" extra.
 */
package com.caltenex.kjshenqi.activity

import android.os.Bundle
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity

/**
 * 盲盒系列图鉴（MangHeDetailActivity 的“全部系列”）：extras "tid"、"title"
 */
class MangHeMapActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_title_list)
        findViewById<TextView>(R.id.titleText).text = intent.getStringExtra("title") ?: "盲盒图鉴"
        // A missing "tid" shows as "系列 -1".
        findViewById<TextView>(R.id.contentText).text = "系列 ${intent.getLongExtra("tid", -1)}"
    }
}
