/*
 * Koin factory for ExchangeShopVM that needs only the Application from the scope; definition
 * parameters are not read.
 */
package com.caltenex.kjshenqi.mvvm.di

import android.app.Application
import com.caltenex.kjshenqi.mvvm.ui.vm.ExchangeShopVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ExchangeShopVMCreator: (Scope, DefinitionParameters) -> ExchangeShopVM {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) : ExchangeShopVM{
        val application = scope.get<Application>()
        return ExchangeShopVM(application = application)
    }
}
