package com.caltenex.kjshenqi.mvvm.di

import android.app.Application
import com.caltenex.kjshenqi.mvvm.model.repository.TurntableLotteryRepository
import com.caltenex.kjshenqi.mvvm.ui.vm.TurntableLotteryVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin factory for TurntableLotteryVM that looks up the Application and the
 * TurntableLotteryRepository in the scope and hands both to the constructor, ignoring any
 * parameters supplied at injection time.
 */
internal object TurntableLotteryVMCreator: (Scope, DefinitionParameters) -> TurntableLotteryVM {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) : TurntableLotteryVM{
        val application = scope.get<Application>()
        val turntableLotteryRepository = scope.get<TurntableLotteryRepository>()
        return TurntableLotteryVM(
            application = application, turntableLotteryRepository = turntableLotteryRepository
        )
    }
}
