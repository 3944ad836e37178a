package com.caltenex.kjshenqi.mvvm.ui.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Shared by the VIP centre and its pages: the page shown and what the user holds.
 */
class OpenVipCentreVM(application: Application) : BaseViewModel(application) {
    val pagerIndex = MutableLiveData(0)
    val isPermanentVip = MutableLiveData(false)
    val isMonthlyVip = MutableLiveData(false)
    val isVip = MutableLiveData(false)
    val isPetBuy = MutableLiveData(false)
}
