/*
 * Koin factory for DebrisShopCoinPetVM that looks up the Application and the DebrisShopRepository
 * in the scope and hands both to the constructor, ignoring injection parameters.
 */
package com.caltenex.kjshenqi.mvvm.di

import android.app.Application
import com.caltenex.kjshenqi.mvvm.model.repository.DebrisShopRepository
import com.caltenex.kjshenqi.mvvm.ui.vm.DebrisShopCoinPetVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DebrisShopCoinPetVMCreator: (Scope, DefinitionParameters) -> DebrisShopCoinPetVM {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) : DebrisShopCoinPetVM{
        val application = scope.get<Application>()
        // DebrisShopUniversalVMCreator requests this same type, so both shop ViewModels get
        // whatever instance that one binding yields.
        val debrisShopRepository = scope.get<DebrisShopRepository>()
        return DebrisShopCoinPetVM(
            application = application, debrisShopRepository = debrisShopRepository
        )
    }
}
