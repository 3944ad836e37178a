/*
 * Koin factory for OpenVipMonthlyVM that resolves the Application, the VipRepository and the
 * CashBackRepository from the scope and passes all three by name to the constructor.
 */
package com.caltenex.kjshenqi.mvvm.di

import android.app.Application
import com.caltenex.kjshenqi.mvvm.model.repository.CashBackRepository
import com.caltenex.kjshenqi.mvvm.model.repository.VipRepository
import com.caltenex.kjshenqi.mvvm.ui.vm.OpenVipMonthlyVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OpenVipMonthlyVMCreator: (Scope, DefinitionParameters) -> OpenVipMonthlyVM {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) : OpenVipMonthlyVM{
        val application = scope.get<Application>()
        val vipRepository = scope.get<VipRepository>()
        // OpenVipPermanentVMCreator requests the same CashBackRepository type, so both VIP screens
        // depend on that one binding.
        val cashBackRepository = scope.get<CashBackRepository>()
        return OpenVipMonthlyVM(
            application = application, vipRepository = vipRepository, cashBackRepository = cashBackRepository
        )
    }
}
