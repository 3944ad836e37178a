package com.caltenex.kjshenqi.mvvm.di

import androidx.work.ListenableWorker
import com.caltenex.kjshenqi.mvvm.worker.PetVipTaskWorker
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.bind

internal object WorkerModuleConfig: (Module) -> Unit{
    override fun invoke(module: Module) {
        // Registered with factory rather than single, so every lookup builds a new
        // PetVipTaskWorker instead of sharing one instance.
        module.apply {
            // Worker factory keyed by its own type and exposed as a ListenableWorker
            factory<PetVipTaskWorker>(
                TypeQualifier(PetVipTaskWorker::class),
                definition = PetVipTaskWorkerFactory
            ) bind ListenableWorker::class
        }
    }
}
