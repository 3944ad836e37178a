/*
 * Declares the Koin module that registers the app's screen ViewModels, each entry pointing at a
 * creator object that builds its ViewModel from the Koin scope when one is requested.
 */
package com.caltenex.kjshenqi.mvvm.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each creator is a function object of type (Scope, DefinitionParameters) -> T, so it can be
 * passed directly as the definition; the Application and repository bindings they look up must be
 * loaded in the same Koin application.
 */
val viewModelModule: Module = module {
    viewModel(definition = FaceChangeHomeVMCreator)
    viewModel(definition = InterestFaceChangeVMCreator)
    viewModel(definition = OpenVipCentreVMCreator)
    viewModel(definition = OpenVipPermanentVMCreator)
    viewModel(definition = OpenVipMonthlyVMCreator)

    viewModel(definition = DebrisShopUniversalVMCreator)
    viewModel(definition = ExchangeShopVMCreator)
    viewModel(definition = DebrisShopCoinPetVMCreator)
    viewModel(definition = TouTiaoVMCreator)
    viewModel(definition = ChatReportVMCreator)
    viewModel(definition = SignInVMCreator)
    viewModel(definition = TurntableLotteryVMCreator)
    viewModel(definition = DataStoreVMCreator)
}
