package com.caltenex.kjshenqi.mvvm.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.caltenex.kjshenqi.mvvm.model.entity.CashBackVipTaskEntity
import com.caltenex.kjshenqi.mvvm.model.repository.CashBackRepository
import com.caltenex.kjshenqi.utils.ConfigUtil
import kotlinx.coroutines.runBlocking
import java.util.Calendar

/**
 * Keeps the logged-in user's local VIP-task row for today: a missing row is created, and a row
 * from an earlier day starts the day afresh (the counters and claimed flags go back to zero).
 */
class PetVipTaskWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val cashBackRepository: CashBackRepository
) : Worker(context, workerParams) {

    override fun doWork(): Result = runBlocking {
        val userId = ConfigUtil.getUserInfo().id
        if (userId == -1L) return@runBlocking Result.success()
        val now = System.currentTimeMillis()
        cashBackRepository.getCashBackVipTask(userId) { entity ->
            when {
                entity == null -> cashBackRepository.insertCashBackVipTask(CashBackVipTaskEntity(id = userId, updateTime = now))
                !sameDay(entity.updateTime, now) -> cashBackRepository.updateCashBackVipTask(
                    CashBackVipTaskEntity(id = userId, updateTime = now)
                )
            }
        }
        Result.success()
    }

    private fun sameDay(a: Long, b: Long): Boolean {
        val ca = Calendar.getInstance().apply { timeInMillis = a }
        val cb = Calendar.getInstance().apply { timeInMillis = b }
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR)
    }
}
