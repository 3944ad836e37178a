/*
 * A screen for opening a typed URL: the start button trims the entered text, stores it in
 * CacheManager under this class's simple name, and opens it through H5GameActivity.startWeb.
 * initUrl reads the same key to prefill the field.
 */
package com.caltenex.kjshenqi.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.cache.CacheManager

class TestH5Activity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_h5)
        initUrl()
        findViewById<Button>(R.id.startBtn)?.run {
            setOnClickListener {
                val url = this@TestH5Activity.findViewById<EditText>(R.id.urlEditText)?.text?.toString()?.trim()
                // Empty or whitespace-only input does nothing; the URL is cached before the launch
                // so the next visit shows it.
                if (!url.isNullOrEmpty()) {
                    CacheManager.putCache(TestH5Activity::class.java.simpleName, url)
                    H5GameActivity.startWeb(this@TestH5Activity, url)
                }
            }
        }
    }

    private fun initUrl() {
        // The key must match the one used by putCache, and a blank cached value leaves the field
        // untouched.
        CacheManager.getCache(TestH5Activity::class.java.simpleName)?.trim()?.takeIf {
            it.isNotEmpty()
        }?.let {
            findViewById<EditText>(R.id.urlEditText)?.setText(it, TextView.BufferType.EDITABLE)
        }
    }
}
