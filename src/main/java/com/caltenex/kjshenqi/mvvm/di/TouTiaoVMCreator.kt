package com.caltenex.kjshenqi.mvvm.di

import android.app.Application
import com.caltenex.kjshenqi.mvvm.model.repository.TouTiaoRepository
import com.caltenex.kjshenqi.mvvm.ui.vm.TouTiaoVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin factory for TouTiaoVM that resolves the Application and the TouTiaoRepository from the
 * scope and passes both to the constructor by name; definition parameters are unused.
 */
internal object TouTiaoVMCreator: (Scope, DefinitionParameters) -> TouTiaoVM {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) : TouTiaoVM{
        val application = scope.get<Application>()
        val touTiaoRepository = scope.get<TouTiaoRepository>()
        return TouTiaoVM(
            application = application, touTiaoRepository = touTiaoRepository
        )
    }
}
