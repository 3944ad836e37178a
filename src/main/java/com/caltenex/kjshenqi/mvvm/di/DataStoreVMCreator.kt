/*
 * Koin factory for DataStoreVM that resolves the Application and the Preferences DataStore from
 * the scope and passes both by name to the constructor; parameters supplied at injection time are
 * not used.
 */
package com.caltenex.kjshenqi.mvvm.di

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.caltenex.kjshenqi.mvvm.ui.vm.DataStoreVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DataStoreVMCreator: (Scope, DefinitionParameters) -> DataStoreVM {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) : DataStoreVM{
        val application = scope.get<Application>()
        val dataStore = scope.get<DataStore<Preferences>>()
        return DataStoreVM(
            application = application, dataStore = dataStore
        )
    }
}
