/*
 * Backs the daily sign-in screen: each public method starts a coroutine through the base view
 * model's launch and calls SignInRepository with a success and an error callback. Successes go to
 * their own LiveData, and failures go to the shared onErrorMsg.
 */
package com.caltenex.kjshenqi.mvvm.ui.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel
import com.caltenex.kjshenqi.mvvm.model.repository.SignInRepository
import com.caltenex.kjshenqi.mvvm.model.vo.SignInAwardVO
import com.caltenex.kjshenqi.mvvm.model.vo.SignInVO

import kotlinx.coroutines.Job

class SignInVM(application: Application,private val signInRepository: SignInRepository) : BaseViewModel(application) {

    val signInQueryResult = MutableLiveData<SignInVO>()

    val signInAwardResult = MutableLiveData<SignInAwardVO>()

    /**
     * 签到查询
     */
    fun signInQuery() = launch {
        signInRepository.signInQuery(
            {
                signInQueryResult.value = it
            }, {
                onErrorMsg.value = it
            })
    }

    /**
     * 签到领奖
     */
    fun signInAward(signDay: Int) = launch {
        signInRepository.signInAward(
            {
                // The response is paired with signDay, the day the caller passed in, so observers
                // know which day was claimed without the repository returning it.
                signInAwardResult.value = SignInAwardVO(
                    it,
                    signDay
                )
            },
            {
                onErrorMsg.value = it
            })
    }
}
