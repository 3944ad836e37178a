/*
 * Fetches the VIP price list of a given type from VipRepository and posts it to vipConfigResult,
 * or posts the failure text to onErrorMsg.
 */
package com.caltenex.kjshenqi.mvvm.ui.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.caltenex.kjshenqi.mvvm.model.repository.CashBackRepository
import com.caltenex.kjshenqi.mvvm.model.repository.VipRepository
import com.caltenex.kjshenqi.mvvm.model.vo.VipConfigVO
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The monthly VIP page: the prices of a VIP type.
 */
class OpenVipMonthlyVM(
    application: Application,
    private val vipRepository: VipRepository,
    private val cashBackRepository: CashBackRepository
) : BaseViewModel(application) {

    val vipConfigResult = MutableLiveData<ArrayList<VipConfigVO>>()

    /**
     * Each call starts a new coroutine, and a later answer overwrites vipConfigResult whichever
     * request it belongs to.
     */
    fun getVipConfig(type: String) = launch {
        vipRepository.getVipConfig(type, { vipConfigResult.value = it }, { onErrorMsg.value = it })
    }
}
