/*
 * Runs a prize wheel with ten positions (0 to 9) and loads wheel data, draws, gift rewards, rebate
 * reports and a scrolling winner line from the repository, publishing each into LiveData. A spin
 * runs four phases in order inside one coroutine. Each of the first three phases is a looping
 * child job that moves currentPrizeIndex one step, wrapping from 9 to 0, and fires
 * luckDrawTurnResult. That job is then cancelled after a random wait. The last phase suspends
 * until the index reaches the requested prize.
 */
package com.caltenex.kjshenqi.mvvm.ui.vm

import android.app.Application
import android.text.Spanned
import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel
import com.obnevex.jetpackmvvm.state.SingleLiveEvent
import com.caltenex.kjshenqi.mvvm.model.repository.TurntableLotteryRepository
import com.caltenex.kjshenqi.mvvm.model.vo.CashBackReportQueryVO
import com.caltenex.kjshenqi.mvvm.model.vo.GiftBagRewardVO
import com.caltenex.kjshenqi.mvvm.model.vo.TurntableLotteryDrawVO
import com.caltenex.kjshenqi.mvvm.model.vo.TurntableLotteryInfoVO
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class TurntableLotteryVM(
    application: Application,
    private val turntableLotteryRepository: TurntableLotteryRepository,
) : BaseViewModel(application) {
    /**
     * Set at the start of startTheLottery and cleared only after the final phase returns, so calls
     * made during a spin are ignored.
     */
    var block = false
    val theLotteryResult: MutableLiveData<Int> = MutableLiveData()
    val luckDrawTurnResult: SingleLiveEvent<Any> = SingleLiveEvent()
    val queryTurntableLotteryInfoResult=MutableLiveData<TurntableLotteryInfoVO>()
    val drawRewardResult=MutableLiveData<TurntableLotteryDrawVO>()
    val giftBagRewardResult=MutableLiveData<GiftBagRewardVO>()
    val getReportQueryResult=MutableLiveData<CashBackReportQueryVO>()
    val rotationResult=MutableLiveData<Spanned>()
    val currentPrizeIndex = MutableLiveData(0)
    private val prizeIndexMax = 9

    /**
     * The stepping only reaches 0..9, so a prizeIndex outside that range leaves the final phase
     * looping.
     */
    fun startTheLottery(prizeIndex: Int) {
        if (block) return
        block = true
        launch {
            //前奏抽奖
            startPreludeLottery().apply {
                // The prelude job runs alongside while this coroutine waits 2000–3000 ms, because
                // nextLong excludes its upper bound. cancel then stops the job at its next
                // suspension point.
                delay(Random.nextLong(2000, 3001))
                cancel()
            }
            //中奏抽奖
            startMidLottery().apply {
                delay(Random.nextLong(2000, 4001))
                cancel()
            }
            //尾奏抽奖
            startEpilogueLottery().apply {
                delay(Random.nextLong(2000, 3001))
                cancel()
            }
            //正式抽奖(永动抽奖->特定抽奖)
            startUltimateLottery(prizeIndex)

            block = false
        }

    }

    /**
     * 前奏抽奖
     */
    private fun startPreludeLottery(): Job {
        return launch {
            val endDelay = 100L
            // After the first 800 ms wait, the step delays run 600, 400, 200, 0, then stay at 100.
            // A value of 200 drops to 0 before the floor check applies.
            var delays = endDelay * 8
            delay(delays)
            while (true) {
                delays = if (delays <= endDelay) endDelay else delays - 200
                luckDrawTurnResult.call()
                // Wraps 9 back to 0. Every phase repeats this, so the index stays in 0..9.
                if (currentPrizeIndex.value!! >= prizeIndexMax) {
                    currentPrizeIndex.value = 0
                } else {
                    currentPrizeIndex.value = currentPrizeIndex.value!! + 1
                }

                delay(delays)
            }
        }
    }

    /**
     * 中奏抽奖
     */
    private fun startMidLottery(): Job {
        return launch {
            // A constant 100 ms step gives the fast middle spin.
            val delays = 100L
            delay(delays)
            while (true) {
                luckDrawTurnResult.call()
                if (currentPrizeIndex.value!! >= prizeIndexMax) {
                    currentPrizeIndex.value = 0
                } else {
                    currentPrizeIndex.value = currentPrizeIndex.value!! + 1
                }

                delay(delays)
            }
        }
    }

    /**
     * 尾奏抽奖
     */
    private fun startEpilogueLottery(): Job {
        return launch {
            val endDelay = 1000L
            // The step delays grow 200, 300, … up to 1000, then stay at 1000, which slows the
            // wheel down.
            var delays = endDelay / 10
            delay(delays)
            while (true) {
                delays = if (delays >= endDelay) endDelay else delays + 100
                luckDrawTurnResult.call()
                if (currentPrizeIndex.value!! >= prizeIndexMax) {
                    currentPrizeIndex.value = 0
                } else {
                    currentPrizeIndex.value = currentPrizeIndex.value!! + 1
                }

                delay(delays)
            }
        }
    }

    /**
     * 正式抽奖，转到指定奖品后停止
     */
    suspend fun startUltimateLottery(prizeIndex: Int) =
        suspendCoroutine { result ->
            launch({
                // The wait after the first step is 1050 ms, and each later step adds 50 ms. The
                // match check runs before each move, so an index that already equals prizeIndex
                // stops the wheel at once.
                var delays = 1000L
                delay(delays)
                while (true) {

                    if (currentPrizeIndex.value!! == prizeIndex) {
                        theLotteryResult.value=prizeIndex
                        // Resuming with true returns control to startTheLottery, which then clears
                        // block. break ends the loop so it is resumed only once.
                        result.resume(true)
                        break
                    }

                    delays += 50
                    luckDrawTurnResult.call()
                    if (currentPrizeIndex.value!! >= prizeIndexMax) {
                        currentPrizeIndex.value = 0
                    } else {
                        currentPrizeIndex.value = currentPrizeIndex.value!! + 1
                    }

                    delay(delays)
                }
            }, {
                // Any failure passed to this second block resumes the suspended caller with a
                // RuntimeException instead of a value.
                result.resumeWithException(
                    RuntimeException(it)
                )
            })

        }

    //请求刷新页面数据
    fun queryTurntableLotteryInfo(isLoading:Boolean){
        if(isLoading){
            needLoadingLaunch {
                queryTurntableLotteryInfoResult.value=turntableLotteryRepository.queryTurntableLotteryInfo()
            }
        }
        // Exactly one of the two branches runs. They differ only in whether the loading variant of
        // launch is used.
        if (!isLoading){
            launch {
                queryTurntableLotteryInfoResult.value=turntableLotteryRepository.queryTurntableLotteryInfo()
            }
        }
    }
    //请求抽奖
    fun drawReward() =
        needLoadingLaunch {
            val result=turntableLotteryRepository.drawReward()
            result?.let {
                // A fixedAnimal draw is also accepted through the repository before the result is
                // published.
                if (it.type=="fixedAnimal"){
                    turntableLotteryRepository.acceptReward(it.id?.toLong())
                }
            }
           // This line publishes the result even when it is null.
           drawRewardResult.value=result
        }
    //请求视频抽奖
    fun drawRewardByVideo() =
        needLoadingLaunch {
           turntableLotteryRepository.drawRewardByVideo()
           // The published result comes from a fresh drawReward call made after the video draw.
           drawRewardResult.value=turntableLotteryRepository.drawReward()
        }
    //保存奖励
    fun giftBagReward(aid: Long?) =
        needLoadingLaunch {
            val result=turntableLotteryRepository.giftBagReward(aid)
            // The reward type decides which accept call is made. Any other type, or a null result,
            // is only published.
            when(result?.type) {
                "fixedAnimal" -> {
                    turntableLotteryRepository.acceptReward(result?.id?.toLong())
                }
                "animalSkin" -> {
                    turntableLotteryRepository.acceptSkin(result?.id?.toLong())
                }
            }
            giftBagRewardResult.value=result
        }
    //获取返利
    fun getReportQuery(page:Int=1,rows:Int=30) =
        launch {
           val result=turntableLotteryRepository.getReportQuery(page,rows)
           getReportQueryResult.value=result
        }
    //开始滚动广播
    fun startRotation(list: List<String>) =
        launch {
            // Returning early on an empty list avoids nextInt(0, 0), which throws.
            if(list.isEmpty()) return@launch
            while (true){
                // Each entry is picked at random, so the same name can repeat.
                val str = list[Random.nextInt(0, list.size)]
                rotationResult.value=HtmlCompat.fromHtml(
                    """恭喜<font color="#FAF086">$str</font>幸运值爆表获得<font color="#FAF086">星座限定-双子座</font>""",
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
                // A new line is posted every 1350 ms until the coroutine is cancelled.
                delay(1350)
            }
        }
}
