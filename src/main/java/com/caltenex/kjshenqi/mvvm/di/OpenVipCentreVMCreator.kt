/*
 * Koin factory for OpenVipCentreVM that resolves only the Application from the scope; definition
 * parameters are not used.
 */
package com.caltenex.kjshenqi.mvvm.di

import android.app.Application
import com.caltenex.kjshenqi.mvvm.ui.vm.OpenVipCentreVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OpenVipCentreVMCreator: (Scope, DefinitionParameters) -> OpenVipCentreVM {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) : OpenVipCentreVM{
        val application = scope.get<Application>()
        return OpenVipCentreVM(
            application = application
        )
    }
}
