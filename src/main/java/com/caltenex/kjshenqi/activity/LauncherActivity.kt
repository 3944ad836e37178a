/*
 * Starts the app. When the remote switch showSplash is on, it asks TencentAdUtils to load the
 * splash ad into this screen; otherwise it goes straight to MainActivity. toMainActivity starts
 * MainActivity and finishes this screen, and its guard keeps repeated calls from starting it
 * again.
 */
package com.caltenex.kjshenqi.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.TencentAdUtils

/**
 * The launcher: shows the splash ad in its container, then goes on to MainActivity (the ad's
 * callbacks call toMainActivity; after a click on the ad, coming back here goes on too).
 */
class LauncherActivity : BaseActivity() {

    companion object {
        /**
         * Points at the live launcher so code outside the activity can reach it. onDestroy clears
         * it only if it still points at this instance.
         */
        var instance: LauncherActivity? = null
    }

    var canJump = false
    var mHasLoaded = false
    var mHandler: Handler? = null
    var container: ViewGroup? = null
    var skipView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launcher)
        instance = this
        mHandler = Handler(Looper.getMainLooper())
        container = findViewById(R.id.splashContainer)
        skipView = findViewById(R.id.skipView)
        if (ConfigUtil.getOnOff().showSplash) {
            TencentAdUtils.loadTencentSplashAd(this)
        } else {
            toMainActivity()
        }
    }

    override fun onResume() {
        super.onResume()
        // Once canJump is set, coming back to this screen (for example, after leaving for an ad
        // click) moves on to MainActivity.
        if (canJump) toMainActivity()
    }

    fun toMainActivity() {
        // finish() makes isFinishing true, so a second call, such as an ad callback followed by
        // onResume, starts nothing more.
        if (isFinishing) return
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        // Drops any pending posts on the handler so none of them runs after the activity is gone.
        mHandler?.removeCallbacksAndMessages(null)
        if (instance == this) instance = null
        super.onDestroy()
    }
}
