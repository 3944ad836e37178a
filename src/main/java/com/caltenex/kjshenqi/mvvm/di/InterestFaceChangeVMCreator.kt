/*
 * Koin factory for InterestFaceChangeVM that builds it from the scope's Application alone;
 * injection parameters are ignored.
 */
package com.caltenex.kjshenqi.mvvm.di

import android.app.Application
import com.caltenex.kjshenqi.mvvm.ui.vm.InterestFaceChangeVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InterestFaceChangeVMCreator: (Scope, DefinitionParameters) -> InterestFaceChangeVM {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) : InterestFaceChangeVM{
        val application = scope.get<Application>()
        return InterestFaceChangeVM(
            application = application
        )
    }
}
