package com.caltenex.kjshenqi.activity

import android.os.Bundle
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity

/**
 * The psychological test (route /app/test), opened from the cat's test entries: its title; the
 * tree holds nothing more of it.
 */
class MainTestActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_test)
    }
}
