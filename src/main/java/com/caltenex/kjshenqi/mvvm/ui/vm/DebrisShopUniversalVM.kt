/*
 * Holds the selected tab of the universal-debris page, starting on the pet tab (0); the fragment's
 * click proxy writes it.
 */
package com.caltenex.kjshenqi.mvvm.ui.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.caltenex.kjshenqi.mvvm.model.repository.DebrisShopRepository
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The universal-debris page: 0 the pet tab, 1 the skin tab.
 */
class DebrisShopUniversalVM(application: Application, private val debrisShopRepository: DebrisShopRepository) :
    BaseViewModel(application) {
    val selectIndex = MutableLiveData(0)
}
