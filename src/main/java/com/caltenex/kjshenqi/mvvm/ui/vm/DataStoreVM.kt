package com.caltenex.kjshenqi.mvvm.ui.vm

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Gives screens the app's preferences store.
 */
class DataStoreVM(application: Application, val dataStore: DataStore<Preferences>) : BaseViewModel(application)
