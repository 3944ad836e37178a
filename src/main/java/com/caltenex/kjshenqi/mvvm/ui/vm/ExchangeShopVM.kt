package com.caltenex.kjshenqi.mvvm.ui.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The exchange shop's tab: 0 universal debris, 1 ordinary debris, 2 coin pets.
 */
class ExchangeShopVM(application: Application) : BaseViewModel(application) {
    val selectIndex = MutableLiveData(0)
}
