package com.caltenex.kjshenqi.mvvm.ui.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The ordinary-debris page: 0 the pet tab, 1 the skin tab.
 */
class DebrisShopOrdinaryVM(application: Application) : BaseViewModel(application) {
    val selectIndex = MutableLiveData(0)
}
