/*
 * Backs the permanent VIP and cash-back page. Each method launches one CashBackRepository call and
 * writes the answer into LiveData the fragment observes, and every failure text goes to
 * onErrorMsg. getCashBackData fires five first-load requests side by side, so their answers can
 * arrive in any order. The user's per-day task row lives in a local store; getCashBackVipTask
 * reads or creates it and updateCashBackVipTask writes it back.
 */
package com.caltenex.kjshenqi.mvvm.ui.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.mvvm.model.vo.CashBackReportQueryVO
import com.caltenex.kjshenqi.mvvm.model.vo.CashBackVipTaskAdVO
import com.caltenex.kjshenqi.mvvm.model.vo.CashBackVipTaskVO
import kotlinx.coroutines.delay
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
    /**
     * Six countdown parts for the layout, matching the six digits of getCountdownText; nothing in
     * this class writes them.
     */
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

    // what the server and the local task row answered (OpenVipPermanentFragment observes these)
    val activityPageResult = MutableLiveData<CashBackActivityVO?>()
    val vipTaskQueryResult = MutableLiveData<ArrayList<CashBackVipTaskVO>?>()
    val taskStatusResult = MutableLiveData<CashBackTaskStatusVO?>()
    val reportQueryResult = MutableLiveData<CashBackReportQueryVO?>()
    val reportStateResult = MutableLiveData<Int?>()
    val cashBackVipTaskResult = MutableLiveData<CashBackVipTaskEntity?>()
    val openActivityResult = MutableLiveData<String>()
    val taskSignResult = MutableLiveData<Double>()
    val cashBackVipTaskAdVO = MutableLiveData<CashBackVipTaskAdVO?>()
    /**
     * Carries the task type with the energy, so the observer knows which task was claimed.
     */
    val taskDailyResult = MutableLiveData<TaskDailyResult?>()
    val taskOneResult = MutableLiveData<Double>()
    val reportInsertResult = MutableLiveData<String>()
    val addAdCountResult = MutableLiveData<Int?>()
    val redEnvelopeApplyCode = MutableLiveData<Boolean>()
    val redEnvelopeCoverCode = MutableLiveData<String>()

    /** The page's own loops (the report list's scrolling) end with this view model. */
    val coroutineContext get() = viewModelScope.coroutineContext

    /** A claimed daily task: its type and the energy after it. */
    data class TaskDailyResult(val type: String, val energyValue: Double?)

    fun getCashBackData() {
        getActivityPage()
        /**
         * Until this answer arrives, getVipTaskQueryVoByType finds nothing and returns null.
         */
        launch { cashBackRepository.vipTaskQuery({ vipTaskQueryResult.value = it }, { onErrorMsg.value = it }) }
        getTaskStatus()
        launch { cashBackRepository.getReportQuery(1, 20, { reportQueryResult.value = it }, { onErrorMsg.value = it }) }
        launch { cashBackRepository.reportState({ reportStateResult.value = it }, { onErrorMsg.value = it }) }
    }

    fun getActivityPage() = launch {
        cashBackRepository.getActivityPage({
            activityPageVO.value = it
            activityPageResult.value = it
        }, { onErrorMsg.value = it })
    }

    fun getTaskStatus() = launch {
        cashBackRepository.getTaskStatus({
            taskStatusVO.value = it
            taskStatusResult.value = it
        }, { onErrorMsg.value = it })
    }

    /** Today's local task row of the user; a new one is stored when there is none. */
    fun getCashBackVipTask() = launch {
        // The user id is used as the row's id.
        val userId = ConfigUtil.getUserInfo().id
        cashBackRepository.getCashBackVipTask(userId) {
            // When no row exists, a fresh one stamped with the current time is inserted and also
            // published, so the page sees the same defaults that were stored.
            val entity = it ?: CashBackVipTaskEntity(id = userId, updateTime = System.currentTimeMillis())
                .also { e -> cashBackRepository.insertCashBackVipTask(e) }
            cashBackVipTaskVO.value = entity
            cashBackVipTaskResult.value = entity
        }
    }

    /**
     * Writes the row first, then publishes it to cashBackVipTaskVO only; cashBackVipTaskResult
     * does not fire again.
     */
    fun updateCashBackVipTask(entity: CashBackVipTaskEntity) = launch {
        cashBackRepository.updateCashBackVipTask(entity)
        cashBackVipTaskVO.value = entity
    }

    /**
     * Looks up a task by type in the last vipTaskQuery answer and returns the first match, or null
     * when nothing matches or the list has not arrived.
     */
    fun getVipTaskQueryVoByType(type: String): CashBackVipTaskVO? =
        vipTaskQueryResult.value?.firstOrNull { it.type == type }

    /** Days, hours and minutes left until endTime, two digits each, one digit a field. */
    fun getCountdownText(endTime: Long): String {
        // Whole minutes left, clamped at zero so a past endTime shows 000000; the seconds are
        // dropped.
        val left = (endTime - System.currentTimeMillis()).coerceAtLeast(0L) / 60000L
        // Example: 2 days, 3 hours and 5 minutes left is 3065 minutes; 3065/1440=2,
        // 3065/60%24=51%24=3 and 3065%60=5 give 020305. Days are capped at 99 so the text stays at
        // six digits.
        val text = String.format("%02d%02d%02d", (left / 1440L).coerceAtMost(99L), left / 60L % 24L, left % 60L)
        // Every character is joined with bars, so 020305 becomes 0|2|0|3|0|5.
        return text.toCharArray().joinToString("|")
    }

    /** The ad button counts down the seconds before the next ad. */
    fun countdown(seconds: Int) = launch {
        // For 3 the button shows 3s, 2s and 1s a second apart, then the ad label again; zero or a
        // negative number sets the label at once. Overlapping calls both write the text.
        for (i in seconds downTo 1) {
            adButtonText.value = "${i}s"
            delay(1000L)
        }
        adButtonText.value = "看广告"
    }

    fun openActivity() = launch {
        cashBackRepository.openActivity({ openActivityResult.value = it }, { onErrorMsg.value = it })
    }

    fun getRedEnvelopeApplyCode_2() = launch {
        cashBackRepository.getRedEnvelopeApplyCode({ redEnvelopeApplyCode.value = true }, { onErrorMsg.value = it })
    }

    fun getRedEnvelopeCover() = launch {
        cashBackRepository.getRedEnvelopeCover({ redEnvelopeCoverCode.value = it }, { onErrorMsg.value = it })
    }

    fun taskSign(vipTaskId: Int?) = launch {
        cashBackRepository.taskSign(vipTaskId, { taskSignResult.value = it }, { onErrorMsg.value = it })
    }

    /** At today's limit the task counts as claimed, with the energy unchanged. */
    fun taskDaily(vipTaskId: Int?, type: String) = launch {
        // The third callback handles today's limit: it reports the type with the energy from the
        // last activity page, or null if that page has not loaded.
        cashBackRepository.taskDaily(vipTaskId, { taskDailyResult.value = TaskDailyResult(type, it) },
            { onErrorMsg.value = it },
            { taskDailyResult.value = TaskDailyResult(type, activityPageResult.value?.energyValue) })
    }

    fun taskOne(taskId: Int) = launch {
        cashBackRepository.taskOne(taskId, { taskOneResult.value = it }, { onErrorMsg.value = it })
    }

    fun reportInsert(nikeName: String?) = launch {
        cashBackRepository.reportInsert(nikeName ?: "", { reportInsertResult.value = it }, { onErrorMsg.value = it })
    }
}
