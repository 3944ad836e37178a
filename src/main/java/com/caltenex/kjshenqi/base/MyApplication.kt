package com.caltenex.kjshenqi.base

import android.app.Application
import android.content.Context
import com.caltenex.kjshenqi.entity.MyObjectBox
import com.caltenex.kjshenqi.utils.TTAdSdkUtils
import io.objectbox.BoxStore
import com.caltenex.kjshenqi.utils.TencentAdUtils
import com.umeng.analytics.AnalyticsConfig

/**
 * The application: holds the app-wide context and the install channel, and starts the ad SDKs
 * that the splash and the reward videos use.
 */
class MyApplication : Application() {

    companion object {
        @JvmStatic
        lateinit var context: Context
            private set

        @JvmStatic
        var channel: String? = null

        /** The local database (ObjectBox), opened on first use. */
        @JvmStatic
        val boxStore: BoxStore by lazy { MyObjectBox.builder().androidContext(context).build() }
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        channel = AnalyticsConfig.getChannel(this)
        TTAdSdkUtils.initTTSdk(this)
        TencentAdUtils.initTTSdk(this)
    }
}
