package com.caltenex.kjshenqi.base

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.obnevex.jetpackmvvm.network.manager.NetworkStateReceive
import android.os.Build
import com.alibaba.android.arouter.launcher.ARouter
import com.caltenex.kjshenqi.R
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.caltenex.kjshenqi.config.TTAdManagerHolder
import com.caltenex.kjshenqi.utils.TTAdSdkUtils
import com.caltenex.kjshenqi.utils.TencentAdUtils
import com.umeng.analytics.AnalyticsConfig
import com.caltenex.kjshenqi.entity.MyObjectBox
import com.unity3d.player.UnityPlayer
import io.objectbox.BoxStore
import com.caltenex.kjshenqi.mvvm.di.dataModule
import com.caltenex.kjshenqi.mvvm.di.viewModelModule
import com.caltenex.kjshenqi.mvvm.di.workerModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * The application: holds the app-wide context and the install channel, hands its start to the
 * Tinker application delegate (SampleApplicationLike: channel, crash reporting), and starts the ad
 * SDKs that the splash and the reward videos use.
 */
class MyApplication : Application() {

    companion object {
        @JvmStatic
        lateinit var context: Context
            private set

        @JvmStatic
        var channel: String? = null

        // The ObjectBox store, opened on first use so that nothing at start loads its native core.
        @JvmStatic
        val boxStore2: BoxStore by lazy { MyObjectBox.builder().androidContext(context).build() }

        // The Unity player that shows the desktop cat, once one is made.
        @JvmStatic
        var unityPlayer: UnityPlayer? = null

        /** The local database (ObjectBox): the same store. */
        @JvmStatic
        val boxStore: BoxStore get() = boxStore2

        // The desktop effects on screen (pets, beautify); Kotlin callers use both spellings.
        @get:JvmName("showAnimalUtilsValue")
        val showAnimalUtils: com.caltenex.kjshenqi.view.ShowAnimalUtils? by lazy { com.caltenex.kjshenqi.view.ShowAnimalUtils() }

        @JvmStatic
        fun getShowAnimalUtils(): com.caltenex.kjshenqi.view.ShowAnimalUtils? = showAnimalUtils

        // greenDAO: the effect lists that PetFragment caches, in their own database opened on first use
        @JvmStatic
        val daoInstant: com.caltenex.kjshenqi.entity.DaoSession by lazy {
            val db = org.greenrobot.greendao.database.StandardDatabase(context.openOrCreateDatabase("animal.db", Context.MODE_PRIVATE, null))
            com.caltenex.kjshenqi.entity.CacheDataBaseAnimalEntityDao.createTable(db, true)
            com.caltenex.kjshenqi.entity.DaoSession(db, org.greenrobot.greendao.identityscope.IdentityScopeType.Session,
                mapOf<Class<out org.greenrobot.greendao.AbstractDao<*, *>>, org.greenrobot.greendao.internal.DaoConfig>(
                    com.caltenex.kjshenqi.entity.CacheDataBaseAnimalEntityDao::class.java to
                        org.greenrobot.greendao.internal.DaoConfig(db, com.caltenex.kjshenqi.entity.CacheDataBaseAnimalEntityDao::class.java)))
        }
    }

    private val applicationLike by lazy {
        SampleApplicationLike(this, 0, false, SystemClock.elapsedRealtime(), System.currentTimeMillis(), Intent())
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        applicationLike.onBaseContextAttached(base)
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        // blankj's utils start from their own provider in a merged manifest; not merged here
        com.blankj.utilcode.util.Utils.init(this)
        channel = AnalyticsConfig.getChannel(this)
        applicationLike.onCreate()
        TTAdSdkUtils.initTTSdk(this)
        TTAdManagerHolder.init(this)
        TencentAdUtils.initTTSdk(this)
        startMvvm()
        // SmartRefreshLayout 2.x starts no refresh without a header: the lists take the classic header and footer
        com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshHeaderCreator { c, _ -> com.scwang.smart.refresh.header.ClassicsHeader(c) }
        com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshFooterCreator { c, _ -> com.scwang.smart.refresh.footer.ClassicsFooter(c) }
        // ---- the generated route groups (ARouter's own, the app's) registered before init, as ARouter's gradle plugin would (no dex to scan here)
        com.alibaba.android.arouter.core.LogisticsCenter.addRouteGroupDynamic("arouter", com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`())
        com.alibaba.android.arouter.core.LogisticsCenter.addRouteGroupDynamic("app", com.alibaba.android.arouter.routes.`ARouter$$Group$$app`())
        ARouter.init(this)
        // connectivity changes reach NetworkStateManager's observers (a manifest receiver gets none since Android 7)
        registerReceiver(NetworkStateReceive(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        // the effects tab's animal screen, started and stopped by broadcasts from PetFragment and PreviewItemDialog
        val animalScreen = IntentFilter(com.caltenex.kjshenqi.utils.Constant.START_ANIMAL_SCREEN)
        animalScreen.addAction(com.caltenex.kjshenqi.utils.Constant.STOP_ANIMAL_SCREEN)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(com.caltenex.kjshenqi.receive.AnimalScreenReceiver(), animalScreen, RECEIVER_NOT_EXPORTED)
        else registerReceiver(com.caltenex.kjshenqi.receive.AnimalScreenReceiver(), animalScreen)
        // the channel that push messages are posted on (receive/MessageReceiver)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java)
                .createNotificationChannel(NotificationChannel("111", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
        }
        // the desktop pet windows (MyPetUtil posts show/close, MyPetServices adds and moves them)
        com.example.puqing.mypet.services.MyPetServices().init(this)
        // the cat translator plays cacheDir/audio/cat<N>.m4a: the raw sounds of AudioUtils.audioList, copied once
        com.caltenex.kjshenqi.utils.FileUtils.creatAudioFolder(this)
        com.caltenex.kjshenqi.utils.AudioUtils.audioList.forEachIndexed { i, id ->
            val clip = java.io.File(cacheDir, "audio/cat${i + 1}.m4a")
            if (!clip.exists()) resources.openRawResource(id).use { input -> clip.outputStream().use { input.copyTo(it) } }
        }
        // the desktop effects (ShowAnimalUtils) take their EventBus events (beautify, custom frame) from the start
        showAnimalUtils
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
