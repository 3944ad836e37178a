/*
 * Lists coin pets a page at a time and exchanges one for the user, reporting results and errors
 * through LiveData. An exchange runs as two suspending steps inside needLoadingLaunch: first an
 * ownership check, then the exchange request. Each step wraps a callback-based repository call in
 * suspendCoroutine, so they run in order.
 */
package com.caltenex.kjshenqi.mvvm.ui.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.obnevex.jetpackmvvm.CustomException
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel
import com.caltenex.kjshenqi.mvvm.model.repository.DebrisShopRepository
import com.caltenex.kjshenqi.mvvm.model.vo.CoinPetVO
import com.caltenex.kjshenqi.mvvm.model.vo.PageVO
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class DebrisShopCoinPetVM(application: Application, private val debrisShopRepository: DebrisShopRepository): BaseViewModel(application) {

    /**
     * Holds either the fetched page or a failure that wraps the error message. Each failure also
     * goes to onErrorMsg.
     */
    val queryCoinPetResult = MutableLiveData<Result<PageVO<CoinPetVO>>>()
    val exchangeCoinPetResult = MutableLiveData<CoinPetVO>() // 兑换结果，null未兑换  否则已兑换

    /**
     * 兑换的分页，默认为1
     */
    var pageNo: Int = 1

    /**
     * 根据兑换类型查询数据
     */
    fun queryCoinPet(
        type: String = "mengbixilie",
        pageNo: Int = this.pageNo
    ) = launch({
        debrisShopRepository.queryCoinPet(type,
            pageNo,
            success = { pageVO ->
                queryCoinPetResult.value = Result.success(pageVO)
            }, failure = {
                onErrorMsg.value = it
                queryCoinPetResult.value = Result.failure(java.lang.RuntimeException(it))
            })
    },{
        // This is the error handler of launch itself. It mirrors the repository failure path, so
        // observers see a failure whichever layer failed.
        onErrorMsg.value = it
        queryCoinPetResult.value = Result.failure(java.lang.RuntimeException(it))
    })

    /**
     * 兑换宠物
     */
    fun exchangePet(coinPetVO: CoinPetVO) = needLoadingLaunch({
        // 1. 判断有没有拥有该宠物
        val isOwner = queryIsOwner(coinPetVO.id) ?: return@needLoadingLaunch
        // A null ownership answer has already ended the flow above without a message. When the
        // user owns the pet, the flow stops here and no exchange request is sent.
        if (isOwner) {
            onErrorMsg.value = "你已拥有该宠物，不能重复兑换喔～"
            return@needLoadingLaunch
        }
        // 2. 未拥有宠物
        val exchangeResult = exchangeCoinPet(coinPetVO)
        // 兑换结果 true表示兑换成功，否则兑换失败
        if (exchangeResult) {
            // A failed exchange resumes with CustomException, which leaves this block before this
            // line runs.
            exchangeCoinPetResult.value = coinPetVO
        }
    })

    /**
     * 判断此宠物是否拥有
     */
    private suspend fun queryIsOwner(coinPetId: Long?) = suspendCoroutine<Boolean?> {
        // The outer coroutine stays suspended until the success, failure or launch-error callback
        // resumes the continuation.
        launch({
            debrisShopRepository.queryIsOwner(coinPetId,{ result: Boolean? ->
                it.resume(result)
            }, { errorMsg: String ->
                it.resumeWithException(CustomException(errorMsg))
            })
        },{ errorMsg: String ->
            it.resumeWithException(CustomException(errorMsg))
        })
    }

    /**
     * 兑换宠物
     */
    private suspend fun exchangeCoinPet(coinPetVO: CoinPetVO) = suspendCoroutine<Boolean> {
        launch({
            // The success payload is ignored. Reaching this callback counts as exchanged, so it
            // resumes with true.
            debrisShopRepository.exchangeCoinPet(coinPetVO,{ _ ->
                it.resume(true)
            },{ errorMsg: String ->
                it.resumeWithException(CustomException(errorMsg))
            })
        },{ errorMsg: String ->
            it.resumeWithException(CustomException(errorMsg))
        })
    }
}
