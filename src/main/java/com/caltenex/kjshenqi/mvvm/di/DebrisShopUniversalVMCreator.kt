/*
 * Koin factory for DebrisShopUniversalVM that resolves the Application and the
 * DebrisShopRepository from the scope and passes both by name to the constructor; definition
 * parameters go unused.
 */
package com.caltenex.kjshenqi.mvvm.di

import android.app.Application
import com.caltenex.kjshenqi.mvvm.model.repository.DebrisShopRepository
import com.caltenex.kjshenqi.mvvm.ui.vm.DebrisShopUniversalVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DebrisShopUniversalVMCreator: (Scope, DefinitionParameters) -> DebrisShopUniversalVM {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) : DebrisShopUniversalVM{
        val application = scope.get<Application>()
        // DebrisShopCoinPetVMCreator requests this same repository type, so both shop screens
        // depend on one binding.
        val debrisShopRepository = scope.get<DebrisShopRepository>()
        return DebrisShopUniversalVM(
            application = application, debrisShopRepository = debrisShopRepository
        )
    }
}
