/*
 * Koin module that declares shared singletons and two view-model factories. Each single is built
 * lazily on its first request and kept for the life of the Koin container. Each get() resolves a
 * constructor parameter by its type from this or another loaded module. Every repository therefore
 * receives the same service instance as any other consumer of that type.
 */
package com.caltenex.kjshenqi.mvvm.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import com.caltenex.kjshenqi.mvvm.db.CashBackVipTaskDatabase
import com.caltenex.kjshenqi.mvvm.http.api.CashBackApiService
import com.caltenex.kjshenqi.mvvm.http.api.DebrisShopApiService
import com.caltenex.kjshenqi.mvvm.http.api.DictionariesApiService
import com.caltenex.kjshenqi.mvvm.http.api.DownloadApiService
import com.caltenex.kjshenqi.mvvm.http.api.FaceChangeApiService
import com.caltenex.kjshenqi.mvvm.http.api.QiniuApiService
import com.caltenex.kjshenqi.mvvm.http.api.RedEnvelopeApiService
import com.caltenex.kjshenqi.mvvm.http.api.SignInApiService
import com.caltenex.kjshenqi.mvvm.http.api.TouTiaoApiService
import com.caltenex.kjshenqi.mvvm.http.api.TurntableLotteryApiService
import com.caltenex.kjshenqi.mvvm.http.api.UserInfoApiService
import com.caltenex.kjshenqi.mvvm.http.api.VipApiService
import com.caltenex.kjshenqi.mvvm.model.repository.CashBackRepository
import com.caltenex.kjshenqi.mvvm.model.repository.DebrisShopRepository
import com.caltenex.kjshenqi.mvvm.model.repository.DictionariesRepository
import com.caltenex.kjshenqi.mvvm.model.repository.DownloadRepository
import com.caltenex.kjshenqi.mvvm.model.repository.FaceChangeRepository
import com.caltenex.kjshenqi.mvvm.model.repository.QiniuRepository
import com.caltenex.kjshenqi.mvvm.model.repository.RedEnvelopeRepository
import com.caltenex.kjshenqi.mvvm.model.repository.SignInRepository
import com.caltenex.kjshenqi.mvvm.model.repository.TouTiaoRepository
import com.caltenex.kjshenqi.mvvm.model.repository.TurntableLotteryRepository
import com.caltenex.kjshenqi.mvvm.model.repository.UserInfoRepository
import com.caltenex.kjshenqi.mvvm.model.repository.VipRepository
import com.caltenex.kjshenqi.mvvm.ui.vm.DebrisShopOrdinaryVM
import com.caltenex.kjshenqi.mvvm.ui.vm.RedEnvelopeChatVM
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import java.io.File

/**
 * What the view-model factories resolve: the API services (on the app API's Retrofit), the
 * preferences store, the local VIP-task database and the repositories; plus the view models that
 * layouts bind but viewModelModule has no factory for.
 */
val dataModule: Module = module {
    // Each service interface is created from whatever Retrofit RetrofitUtil.getDefaultRetrofit
    // returns, once per service.
    single { RetrofitUtil.getDefaultRetrofit().create(CashBackApiService::class.java) }
    single { RetrofitUtil.getDefaultRetrofit().create(DebrisShopApiService::class.java) }
    single { RetrofitUtil.getDefaultRetrofit().create(DictionariesApiService::class.java) }
    single { RetrofitUtil.getDefaultRetrofit().create(FaceChangeApiService::class.java) }
    single { RetrofitUtil.getDefaultRetrofit().create(QiniuApiService::class.java) }
    single { RetrofitUtil.getDefaultRetrofit().create(RedEnvelopeApiService::class.java) }
    single { RetrofitUtil.getDefaultRetrofit().create(SignInApiService::class.java) }
    single { RetrofitUtil.getDefaultRetrofit().create(TouTiaoApiService::class.java) }
    single { RetrofitUtil.getDefaultRetrofit().create(TurntableLotteryApiService::class.java) }
    single { RetrofitUtil.getDefaultRetrofit().create(UserInfoApiService::class.java) }
    single { RetrofitUtil.getDefaultRetrofit().create(VipApiService::class.java) }
    // DownloadApiService gets its own new OkHttpClient with default settings, not the client
    // inside RetrofitUtil's Retrofit.
    single { DownloadApiService(OkHttpClient()) }

    // DataStore allows only one active instance per file in a process; declaring it as a single
    // keeps that rule.
    single<DataStore<Preferences>> {
        val context = androidContext()
        // The store lives at filesDir/datastore/settings.preferences_pb.
        PreferenceDataStoreFactory.create { File(context.filesDir, "datastore/settings.preferences_pb") }
    }
    // androidContext() throws unless startKoin was given an Android context.
    single { CashBackVipTaskDatabase(androidContext()) }

    // The two get() calls are resolved by the constructor's parameter types; a type with no
    // definition fails at resolution time.
    single { CashBackRepository(get(), get()) }
    single { DebrisShopRepository(get()) }
    single { DictionariesRepository(get()) }
    // Receives the DownloadApiService single declared above.
    single { DownloadRepository(get()) }
    single { FaceChangeRepository(get()) }
    single { QiniuRepository(get()) }
    single { RedEnvelopeRepository(get()) }
    single { SignInRepository(get()) }
    single { TouTiaoRepository(get()) }
    // Like CashBackRepository, it takes two dependencies resolved by type.
    single { TurntableLotteryRepository(get(), get()) }
    single { UserInfoRepository(get()) }
    single { VipRepository(get()) }

    // viewModel builds a new instance per ViewModelStoreOwner and keeps it across configuration
    // changes; it is not shared between screens.
    viewModel { DebrisShopOrdinaryVM(get()) }
    viewModel { RedEnvelopeChatVM(get(), get()) }
}

/** The WorkManager workers (PetVipTaskWorker) built with their repositories. */
val workerModule: Module = module { WorkerModuleConfig(this) }
