/*
 * Koin factory for SignInVM that resolves the Application and the SignInRepository from the scope
 * and passes both by name to the constructor; injection parameters are ignored.
 */
package com.caltenex.kjshenqi.mvvm.di

import android.app.Application
import com.caltenex.kjshenqi.mvvm.model.repository.SignInRepository
import com.caltenex.kjshenqi.mvvm.ui.vm.SignInVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SignInVMCreator: (Scope, DefinitionParameters) -> SignInVM {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) : SignInVM{
        val application = scope.get<Application>()
        val signInRepository = scope.get<SignInRepository>()
        return SignInVM(
            application = application, signInRepository = signInRepository
        )
    }
}
