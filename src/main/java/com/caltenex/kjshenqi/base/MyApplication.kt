package com.caltenex.kjshenqi.base

import android.app.Application
import android.content.Context
import com.caltenex.kjshenqi.utils.TTAdSdkUtils
import com.caltenex.kjshenqi.utils.TencentAdUtils
import com.umeng.analytics.AnalyticsConfig
import com.caltenex.kjshenqi.mvvm.di.dataModule
import com.caltenex.kjshenqi.mvvm.di.viewModelModule
import com.caltenex.kjshenqi.mvvm.di.workerModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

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
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        channel = AnalyticsConfig.getChannel(this)
        TTAdSdkUtils.initTTSdk(this)
        TencentAdUtils.initTTSdk(this)
        startMvvm()
    }

    /** Koin for the MVVM screens; a new Application (as in each test) takes the container over. */
    private fun startMvvm() {
        if (GlobalContext.getOrNull() != null) stopKoin()
        startKoin {
            androidContext(this@MyApplication)
            modules(viewModelModule, dataModule, workerModule)
        }
    }
}
