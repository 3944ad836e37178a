package com.caltenex.kjshenqi.mvvm.extensions

import com.caltenex.kjshenqi.mvvm.http.bean.ResponseWrapper
import com.obnevex.jetpackmvvm.CustomException

/** Success. */
const val STATUS_SUCCESS = 200

/** Not enough coins or debris: the caller offers the ways to get more. */
const val STATUS_LACK_BALANCE = 500209

/** Today's limit (red envelopes, VIP task rewards) is reached. */
const val STATUS_UPPER_LIMIT = 500210

/**
 * Hands data to success when the status is 200, else the message to failure (which, when not
 * given, throws it as a CustomException for the view model's launcher to show).
 */
fun <T> ResponseWrapper<T>.unpacking(
    success: (T) -> Unit,
    failure: (String) -> Unit = { throw CustomException(it) }
) {
    if (status == STATUS_SUCCESS) success(data) else failure(msg)
}

@JvmName("unpackingResult")
fun <T> unpacking(result: ResponseWrapper<T>, success: (T) -> Unit, failure: (String) -> Unit) =
    result.unpacking(success, failure)

/** Returns data when the status is 200, else throws the message. */
fun <T> ResponseWrapper<T>.unpack(): T {
    if (status != STATUS_SUCCESS) throw CustomException(msg)
    return data
}

/**
 * For the VIP cash-back tasks: at today's limit the reward is not given again, and cache() lets
 * the caller keep the task's local state as done.
 */
fun <T> cashBackVipUnpacking(
    result: ResponseWrapper<T>,
    success: (T) -> Unit,
    failure: (String) -> Unit,
    cache: () -> Unit
) {
    when (result.status) {
        STATUS_SUCCESS -> success(result.data)
        STATUS_UPPER_LIMIT -> cache()
        else -> failure(result.msg)
    }
}

/** Exchanges and compositions: onMore when the balance is short. */
fun <T> ResponseWrapper<T>.exchangeUnpacking(
    success: (T) -> Unit,
    failure: (String) -> Unit,
    onMore: (String) -> Unit
) {
    when (status) {
        STATUS_SUCCESS -> success(data)
        STATUS_LACK_BALANCE -> onMore(msg)
        else -> failure(msg)
    }
}

/** The coin-pet exchange: success gets the server's message. */
fun ResponseWrapper<String>.exchangePetUnpacking(
    success: (String) -> Unit,
    failure: (String) -> Unit,
    onMore: (String) -> Unit
) {
    when (status) {
        STATUS_SUCCESS -> success(msg)
        STATUS_LACK_BALANCE -> onMore(msg)
        else -> failure(msg)
    }
}

/** Red envelopes: upperLimit when today's are used up. */
fun <T> ResponseWrapper<T>.redEnvelopeUnpacking(
    success: (T) -> Unit,
    failure: (String) -> Unit,
    upperLimit: () -> Unit
) {
    when (status) {
        STATUS_SUCCESS -> success(data)
        STATUS_UPPER_LIMIT -> upperLimit()
        else -> failure(msg)
    }
}
