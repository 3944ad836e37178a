/*
 * Wraps the red envelope API service so each call awaits a response and hands it to an unpacking
 * extension, meaning callers get results through callbacks rather than a return value. Coin and
 * debris requests use redEnvelopeUnpacking, which also takes an upperLimit callback. The ad count
 * request uses plain unpacking with only success and failure handlers.
 */
package com.caltenex.kjshenqi.mvvm.model.repository

import com.caltenex.kjshenqi.mvvm.extensions.redEnvelopeUnpacking
import com.caltenex.kjshenqi.mvvm.extensions.unpacking
import com.caltenex.kjshenqi.mvvm.http.api.RedEnvelopeApiService
import com.caltenex.kjshenqi.mvvm.model.vo.RedEnvelopeDebrisVO

class RedEnvelopeRepository(private val redEnvelopeApiService: RedEnvelopeApiService) {

    suspend fun redEnvelopeCoin(
        success: (amount: Int) -> Unit,
        failure: (errMsg: String) -> Unit,
        upperLimit: () -> Unit
    ) {
        val result = redEnvelopeApiService.redEnvelopeCoinApi()
        result.redEnvelopeUnpacking(success, failure, upperLimit)
    }

    suspend fun redEnvelopeDebris(
        type: Int,
        success: (redEnvelopeDebrisVO: RedEnvelopeDebrisVO) -> Unit,
        failure: (errMsg: String) -> Unit,
        upperLimit: () -> Unit
    ) {
        val result = redEnvelopeApiService.redEnvelopeDebrisApi(type)
        // The type argument is forwarded unchanged to the API service; no range check happens
        // here.
        result.redEnvelopeUnpacking(success, failure, upperLimit)
    }

    suspend fun redPacketAdCount(
        success: (redPacketCount: Int) -> Unit,
        failure: (errMsg: String) -> Unit
    ) {
        val result = redEnvelopeApiService.redPacketAdCountApi()
        result.unpacking(success, failure)
    }
}
