/*
 * Declares the turntable endpoints as suspend Retrofit POSTs answering ResponseWrapper values. The
 * state query and the two draw calls need no arguments, and the draw by video answers its own VO.
 * Taking a reward or a gift bag sends the form field aid, and taking a skin sends animalSkinId.
 */
package com.caltenex.kjshenqi.mvvm.http.api

import com.caltenex.kjshenqi.mvvm.http.bean.ResponseWrapper
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import com.caltenex.kjshenqi.mvvm.model.vo.GiftBagRewardVO
import com.caltenex.kjshenqi.mvvm.model.vo.TurntableLotteryAdVideoVO
import com.caltenex.kjshenqi.mvvm.model.vo.TurntableLotteryDrawVO
import com.caltenex.kjshenqi.mvvm.model.vo.TurntableLotteryInfoVO

/** The lucky turntable: its state, draws, and taking the rewards. */
interface TurntableLotteryApiService {
    @POST("turntableLottery/queryTurntableLotteryInfo")
    suspend fun queryTurntableLotteryInfoApi(): ResponseWrapper<TurntableLotteryInfoVO>

    @POST("turntableLottery/drawReward")
    suspend fun drawRewardApi(): ResponseWrapper<TurntableLotteryDrawVO>

    @POST("turntableLottery/drawRewardByVideo")
    suspend fun drawRewardByVideoApi(): ResponseWrapper<TurntableLotteryAdVideoVO>

    /**
     * Both accept calls answer Any?, so no typed payload comes back from them.
     */
    @FormUrlEncoded
    @POST("turntableLottery/acceptReward")
    suspend fun acceptRewardApi(@Field("aid") aid: Long): ResponseWrapper<Any?>

    @FormUrlEncoded
    @POST("turntableLottery/acceptSkin")
    suspend fun acceptSkinApi(@Field("animalSkinId") animalSkinId: Long): ResponseWrapper<Any?>

    @FormUrlEncoded
    @POST("turntableLottery/giftBagReward")
    suspend fun giftBagRewardApi(@Field("aid") aid: Long): ResponseWrapper<GiftBagRewardVO>
}
