/*
 * Builds PetVipTaskWorker instances for Koin from the resolving scope, fetching Context,
 * WorkerParameters and CashBackRepository; the definition parameters are never read.
 */
package com.caltenex.kjshenqi.mvvm.di

import android.content.Context
import androidx.work.WorkerParameters
import com.caltenex.kjshenqi.mvvm.model.repository.CashBackRepository
import com.caltenex.kjshenqi.mvvm.worker.PetVipTaskWorker
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Typed as a Koin definition function, so it can be passed as one.
 */
internal object PetVipTaskWorkerFactory: (Scope, DefinitionParameters) -> PetVipTaskWorker{
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = PetVipTaskWorker(
        scope.get<Context>(),
        scope.get<WorkerParameters>(),
        scope.get<CashBackRepository>()
    )
}
