/*
 * Koin factory for OpenVipPermanentVM that looks up the Application and the CashBackRepository in
 * the scope and hands both to the constructor, ignoring definition parameters.
 */
package com.caltenex.kjshenqi.mvvm.di

import android.app.Application
import com.caltenex.kjshenqi.mvvm.model.repository.CashBackRepository
import com.caltenex.kjshenqi.mvvm.ui.vm.OpenVipPermanentVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OpenVipPermanentVMCreator: (Scope, DefinitionParameters) -> OpenVipPermanentVM {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) : OpenVipPermanentVM{
        val application = scope.get<Application>()
        // Unlike OpenVipMonthlyVMCreator, no VipRepository is requested here.
        val cashBackRepository = scope.get<CashBackRepository>()
        return OpenVipPermanentVM(
            application = application, cashBackRepository = cashBackRepository
        )
    }
}
