/*
 * Koin factory for FaceChangeHomeVM, the creator here with the most dependencies: it resolves the
 * Application, the face-change, Qiniu and download repositories, and the Preferences DataStore
 * from the scope, then passes each by name to the constructor.
 */
package com.caltenex.kjshenqi.mvvm.di

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.caltenex.kjshenqi.mvvm.model.repository.DownloadRepository
import com.caltenex.kjshenqi.mvvm.model.repository.FaceChangeRepository
import com.caltenex.kjshenqi.mvvm.model.repository.QiniuRepository
import com.caltenex.kjshenqi.mvvm.ui.vm.FaceChangeHomeVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FaceChangeHomeVMCreator: (Scope, DefinitionParameters) -> FaceChangeHomeVM {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) : FaceChangeHomeVM{
        // Each scope.get looks up by type, so a missing binding for any of these five stops
        // creation with a Koin error before the constructor runs.
        val application = scope.get<Application>()
        val faceChangeRepository = scope.get<FaceChangeRepository>()
        val qiniuRepository = scope.get<QiniuRepository>()
        val downloadRepository = scope.get<DownloadRepository>()
        // DataStoreVMCreator requests the same DataStore type, so both ViewModels go through one
        // binding.
        val dataStore = scope.get<DataStore<Preferences>>()
        return FaceChangeHomeVM(
            application = application, faceChangeRepository = faceChangeRepository, qiniuRepository = qiniuRepository, downloadRepository = downloadRepository, dataStore = dataStore
        )
    }
}
