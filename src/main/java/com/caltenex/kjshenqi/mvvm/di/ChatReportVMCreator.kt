/*
 * Builds a ChatReportVM for Koin from the Application found in the requesting scope; any
 * definition parameters are ignored.
 */
package com.caltenex.kjshenqi.mvvm.di

import android.app.Application
import com.caltenex.kjshenqi.mvvm.ui.vm.ChatReportVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChatReportVMCreator: (Scope, DefinitionParameters) -> ChatReportVM {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) : ChatReportVM{
        // Koin throws at creation time if no Application is bound.
        val application = scope.get<Application>()
        return ChatReportVM(
            application = application
        )
    }
}
