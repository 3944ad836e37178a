/*
 * Wraps the lucky-turntable endpoints and one paged cash-back report endpoint as suspend calls,
 * each returning the value that unpack() yields from the service response. Turntable calls go to
 * turntableLotteryApiService and the report call goes to apiService. The reward-claim calls reject
 * a null id with CustomException before any request is sent.
 */
package com.caltenex.kjshenqi.mvvm.model.repository

import com.obnevex.jetpackmvvm.CustomException
import com.caltenex.kjshenqi.mvvm.base.BaseRepository
import com.caltenex.kjshenqi.mvvm.extensions.unpack
import com.caltenex.kjshenqi.mvvm.http.api.CashBackApiService
import com.caltenex.kjshenqi.mvvm.http.api.TurntableLotteryApiService
import com.caltenex.kjshenqi.mvvm.model.dto.PageDTO
import com.caltenex.kjshenqi.mvvm.model.vo.CashBackReportQueryVO
import com.caltenex.kjshenqi.mvvm.model.vo.GiftBagRewardVO
import com.caltenex.kjshenqi.mvvm.model.vo.TurntableLotteryAdVideoVO
import com.caltenex.kjshenqi.mvvm.model.vo.TurntableLotteryDrawVO
import com.caltenex.kjshenqi.mvvm.model.vo.TurntableLotteryInfoVO

class TurntableLotteryRepository(
    private val turntableLotteryApiService: TurntableLotteryApiService,
    private val apiService: CashBackApiService
) :
    BaseRepository() {
    /**
     * 获取幸运转盘数据
     */
    suspend fun queryTurntableLotteryInfo(): TurntableLotteryInfoVO {
        return turntableLotteryApiService.queryTurntableLotteryInfoApi().unpack()
    }

    /**
     * 幸运转盘抽奖
     */
    suspend fun drawReward(): TurntableLotteryDrawVO {
        return turntableLotteryApiService.drawRewardApi().unpack()
    }

    /**
     * 幸运转盘看广告抽奖
     */
    suspend fun drawRewardByVideo(): TurntableLotteryAdVideoVO {
        return turntableLotteryApiService.drawRewardByVideoApi().unpack()
    }

    /**
     * 领取幸运转盘奖励
     */
    suspend fun acceptReward(aid: Long?) {
        // A null aid leaves nothing to claim, so the method throws here and no request is made.
        // After this check aid is smart-cast to Long, so the call below gets a non-null value.
        if (aid == null) {
            throw CustomException("奖励获取失败")
        }
        turntableLotteryApiService.acceptRewardApi(aid).unpack()
    }

    /**
     * 领取幸运转盘奖励皮肤
     */
    suspend fun acceptSkin(animalSkinId: Long?) {
        // This uses the same guard as acceptReward, applied to the skin id.
        if (animalSkinId == null) {
            throw CustomException("奖励获取失败")
        }
        turntableLotteryApiService.acceptSkinApi(animalSkinId).unpack()
    }

    /**
     * 领取礼包奖励
     */
    suspend fun giftBagReward(aid: Long?): GiftBagRewardVO {
        if (aid == null) {
            throw CustomException("奖励获取失败")
        }
        return turntableLotteryApiService.giftBagRewardApi(aid).unpack()
    }

    /**
     * 分页获取返现报告记录
     */
    suspend fun getReportQuery(page:Int, rows:Int): CashBackReportQueryVO {
        // page and rows go to the API wrapped in a PageDTO; for example, page 2 with rows 20
        // becomes PageDTO(2, 20). Neither value is range-checked here.
        return apiService.getReportQueryApi(PageDTO(page, rows)).unpack()
    }
}
