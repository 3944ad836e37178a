/*
 * Wraps the debris shop API. Each suspend function checks its arguments, calls one service
 * endpoint, and hands the response to an unpacking extension along with the caller's success and
 * failure callbacks. A missing id or count throws CustomException before any request is sent, so
 * the failure callback is not reached in that case. The pet exchange, compose and debris exchange
 * calls also pass a handler that broadcasts on openExchangeShopMore before reporting failure.
 */
package com.caltenex.kjshenqi.mvvm.model.repository

import com.obnevex.jetpackmvvm.CustomException
import com.caltenex.kjshenqi.mvvm.extensions.exchangePetUnpacking
import com.caltenex.kjshenqi.mvvm.extensions.exchangeUnpacking
import com.caltenex.kjshenqi.mvvm.extensions.unpacking
import com.caltenex.kjshenqi.mvvm.http.api.DebrisShopApiService
import com.caltenex.kjshenqi.mvvm.model.vo.CoinPetVO
import com.caltenex.kjshenqi.mvvm.model.vo.DebrisComposeVO
import com.caltenex.kjshenqi.mvvm.model.vo.DebrisShopVO
import com.caltenex.kjshenqi.mvvm.model.vo.PageVO
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Holds no state beyond the injected service, so its functions can be called in any order.
 */
class DebrisShopRepository( private val debrisShopApiService: DebrisShopApiService ) {

    /**
     * 普通碎片查询（询问碎片）
     */
    suspend fun queryOrdinaryDebris(
        type: String,
        success: (DebrisShopVO) -> Unit, failure: (msg: String) -> Unit) =
        debrisShopApiService.queryOrdinaryDebrisApi(type).unpacking(success,failure)

    /**
     * 通用碎片查询（询问碎片）
     */
    suspend fun queryUniversalDebris(
        type: String,
        success: (DebrisShopVO) -> Unit, failure: (msg: String) -> Unit) =
        debrisShopApiService.queryUniversalDebrisApi(type).unpacking(success,failure)

    /**
     * 10亿宠物列表
     */
    suspend fun queryCoinPet(
        type: String,
        page: Int,
        rows: Int = 12,
        success: (PageVO<CoinPetVO>) -> Unit, failure: (msg: String) -> Unit) =
        debrisShopApiService.getPetsByTypeApi(type, page, rows).unpacking(success,failure)

    /**
     * 是否拥有该宠物
     */
    suspend fun queryIsOwner(
        petId: Long?,
        success: (Boolean) -> Unit, failure: (msg: String) -> Unit) =
        debrisShopApiService.isOwner(petId = petId?:throw CustomException("没有获取到宠物信息，请刷新重试")).unpacking(success,failure)

    /**
     * 十亿宠物兑换
     */
    suspend fun exchangeCoinPet(coinPetVO: CoinPetVO,
        success: (msg: String) -> Unit, failure: (msg: String) -> Unit) =
        debrisShopApiService.exchangeCoinPetApi(
            coinPetVO.id?.toString()?:throw CustomException("没有获取到宠物信息，请刷新重试")
        ).exchangePetUnpacking(success, failure) {
            // Posts a null payload on the openExchangeShopMore channel, so listeners get only the
            // event and not the message.
            LiveEventBus.get<Any>("openExchangeShopMore").post(null)
            // Then passes the message on, so the caller's failure callback still runs after the
            // broadcast.
            failure(it)
        }
    /**
     * 碎片普通合成 稀有合成
     */
    suspend fun debrisCompose(
        debrisId:Int?,
        type:String,
        success: (DebrisComposeVO) -> Unit, failure: (msg: String) -> Unit) =
        debrisShopApiService.debrisComposeApi(debrisId?:throw CustomException("没有获取到关键数据"), type).exchangeUnpacking(success, failure) {
            // Same broadcast as the pet exchange, here for a compose call: debrisId must be
            // non-null, and type is passed through unchecked.
            LiveEventBus.get<Any>("openExchangeShopMore").post(null)
            failure(it)
        }

    /**
     * 普通碎片兑换
     */
    suspend fun exchangeDebris(
        debrisId:Int?,count:Int?,
        success: (msg: String) -> Unit, failure: (msg: String) -> Unit) =
        debrisShopApiService.exchangeDebrisApi(debrisId?:throw CustomException("没有获取到关键数据"),(count?:throw CustomException("请添加需要兑换的数量")).run { if(this==0) throw CustomException("数量不能等于0") else this }).exchangeUnpacking(success, failure) {
            // Reached only for a request that was actually sent: debrisId and count must be
            // non-null and count must not be 0. For example, count 3 is sent as 3, while count 0
            // throws before the call.
            LiveEventBus.get<Any>("openExchangeShopMore").post(null)
            failure(it)
        }
}
