package com.caltenex.kjshenqi.mvvm.ui.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.caltenex.kjshenqi.mvvm.model.entity.CashBackVipTaskEntity
import com.caltenex.kjshenqi.mvvm.model.repository.CashBackRepository
import com.caltenex.kjshenqi.mvvm.model.vo.CashBackActivityVO
import com.caltenex.kjshenqi.mvvm.model.vo.CashBackTaskStatusVO
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The permanent VIP / cash-back page: the state its layout shows (countdown parts, the activity,
 * today's task state, the local VIP-task row, the task rows shown).
 */
class OpenVipPermanentVM(
    application: Application,
    private val cashBackRepository: CashBackRepository
) : BaseViewModel(application) {
    val time1 = MutableLiveData<String>()
    val time2 = MutableLiveData<String>()
    val time3 = MutableLiveData<String>()
    val time4 = MutableLiveData<String>()
    val time5 = MutableLiveData<String>()
    val time6 = MutableLiveData<String>()
    val activityPageVO = MutableLiveData<CashBackActivityVO?>()
    val taskStatusVO = MutableLiveData<CashBackTaskStatusVO?>()
    val cashBackVipTaskVO = MutableLiveData<CashBackVipTaskEntity?>()
    val isExpandMore = MutableLiveData(false)
    val adButtonText = MutableLiveData<String>()
    val vipTaskList = MutableLiveData<ArrayList<String>>()
}
