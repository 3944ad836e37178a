/*
 * Acts as the Tinker ApplicationLike for the app. onBaseContextAttached runs before onCreate and
 * installs MultiDex and then Tinker through Bugly's Beta. onCreate reads the install channel and
 * starts Bugly crash reporting tagged with it.
 */
package com.caltenex.kjshenqi.base

import android.annotation.TargetApi
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.multidex.MultiDex
import com.blankj.utilcode.util.AppUtils
import com.meituan.android.walle.WalleChannelReader as ChannelReader
import com.tencent.bugly.Bugly
import com.tencent.bugly.BuglyStrategy
import com.tencent.bugly.beta.Beta
import com.tencent.tinker.loader.app.DefaultApplicationLike

/**
 * Tinker 的 ApplicationLike，在此读取渠道信息并初始化 Bugly。
 */
class SampleApplicationLike(
        private val application2: Application,
        tinkerFlags: Int,
        tinkerLoadVerifyFlag: Boolean,
        applicationStartElapsedTime: Long,
        applicationStartMillisTime: Long,
        tinkerResultIntent: Intent) : DefaultApplicationLike(application2, tinkerFlags, tinkerLoadVerifyFlag,
        applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent) {
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    fun registerActivityLifecycleCallback(callbacks: Application.ActivityLifecycleCallbacks) {
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    override fun onCreate() {
        super.onCreate()
        // Walle's channel replaces MyApplication.channel only when it is non-null and non-empty;
        // otherwise the existing value is kept and still given to Bugly below.
        val channel = ChannelReader.getChannel(application2)
        if (channel != null && channel.length > 0) {
            MyApplication.channel = channel
        }
        // The development-device flag is set before Bugly.init so that debug builds are reported
        // as development devices.
        Bugly.setIsDevelopmentDevice(application, AppUtils.isAppDebug())
        Bugly.init(
                application, "YOUR_BUGLY_APP_ID", false,
                BuglyStrategy().setAppChannel(MyApplication.channel)
        )
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    override fun onBaseContextAttached(base: Context) {
        super.onBaseContextAttached(base)
        // MultiDex is installed first so that classes in secondary dex files can be loaded before
        // Tinker is set up.
        MultiDex.install(base)
        Beta.installTinker(this)
    }
}
