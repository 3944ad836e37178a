package com.caltenex.kjshenqi.base

import androidx.appcompat.app.AppCompatActivity
import com.umeng.analytics.MobclickAgent
import io.objectbox.BoxStore

/**
 * The screens' base: page analytics unless a screen turns it off.
 */
open class BaseActivity : AppCompatActivity() {

    open fun isOpenUMengPageAnalysis(): Boolean = true

    // The app's ObjectBox store (opened on first use).
    val boxStore: BoxStore
        get() = MyApplication.boxStore2

    override fun onResume() {
        super.onResume()
        if (isOpenUMengPageAnalysis()) MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        if (isOpenUMengPageAnalysis()) MobclickAgent.onPause(this)
    }
}
