/*
 * Wraps a remote cash-back service and a local database table of VIP task records behind suspend
 * functions. Most network methods call one API method and hand its response, with the caller's
 * success and failure callbacks, to unpacking or cashBackVipUnpacking, which pick the callback to
 * run. The ad and daily task calls also pass a cache callback. The task methods throw before any
 * request when their id is null. The local methods all go through the database's
 * cashBackVipTaskDao, looking records up by user id and inserting, updating or deleting whole
 * entities.
 */
package com.caltenex.kjshenqi.mvvm.model.repository

import com.obnevex.jetpackmvvm.CustomException
import com.caltenex.kjshenqi.mvvm.base.BaseRepository
import com.caltenex.kjshenqi.mvvm.db.CashBackVipTaskDatabase
import com.caltenex.kjshenqi.mvvm.extensions.cashBackVipUnpacking
import com.caltenex.kjshenqi.mvvm.extensions.unpacking
import com.caltenex.kjshenqi.mvvm.http.api.CashBackApiService
import com.caltenex.kjshenqi.mvvm.model.dto.PageDTO
import com.caltenex.kjshenqi.mvvm.model.entity.CashBackVipTaskEntity
import com.caltenex.kjshenqi.mvvm.model.vo.CashBackActivityVO
import com.caltenex.kjshenqi.mvvm.model.vo.CashBackReportQueryVO
import com.caltenex.kjshenqi.mvvm.model.vo.CashBackTaskStatusVO
import com.caltenex.kjshenqi.mvvm.model.vo.CashBackVipTaskAdVO
import com.caltenex.kjshenqi.mvvm.model.vo.CashBackVipTaskVO

import java.util.ArrayList

/**
 * Both dependencies come from the caller, and the class keeps no other fields.
 */
class CashBackRepository(
    private val apiService: CashBackApiService,
    private val cashBackVipTaskDatabase: CashBackVipTaskDatabase
) : BaseRepository() {

    suspend fun openActivity(
        success: (String) -> Unit,
        failure: (String) -> Unit
    ) = unpacking(apiService.openActivityApi(),success,failure)

    suspend fun getActivityPage(
        success: (CashBackActivityVO) -> Unit,
        failure: (String) -> Unit
    ) = unpacking(apiService.getActivityPageApi(),success,failure)

    suspend fun vipTaskQuery(
        success: (ArrayList<CashBackVipTaskVO>) -> Unit,
        failure: (String) -> Unit
    ) = unpacking(apiService.vipTaskQueryApi(),success,failure)

    suspend fun getTaskStatus(
        success: (CashBackTaskStatusVO) -> Unit,
        failure: (String) -> Unit
    ) = unpacking(apiService.getTaskStatusApi(),success,failure)

    /**
     * page and rows are packed into one PageDTO for getReportQueryApi, so page 2 with rows 20
     * sends PageDTO(2, 20).
     */
    suspend fun getReportQuery(
        page: Int,
        rows: Int,
        success: (CashBackReportQueryVO) -> Unit,
        failure: (String) -> Unit
    ) = unpacking(apiService.getReportQueryApi(PageDTO(page, rows)),success,failure)

    suspend fun taskSign(
        vipTaskId: Int?,
        success: (Double) -> Unit,
        failure: (String) -> Unit
    ) {
        // A null id throws RuntimeException inside the suspend call. Neither callback runs, and
        // the exception reaches the caller's coroutine.
        if (vipTaskId == null) {
            throw RuntimeException("at CashBackRepository.taskSign: vipTaskId is null")
        } else unpacking(apiService.taskSingApi(vipTaskId),success,failure)
    }

    /**
     * Unlike taskSign, this goes through cashBackVipUnpacking, which also receives the cache
     * callback.
     */
    suspend fun taskAd(
        vipTaskId: Int?,
        success: (CashBackVipTaskAdVO) -> Unit,
        failure: (String) -> Unit,
        cache: () -> Unit
    ) {
        if (vipTaskId == null) {
            throw RuntimeException("at CashBackRepository.taskSign: vipTaskId is null")
        } else cashBackVipUnpacking(apiService.taskAdApi(vipTaskId),success,failure,cache)
    }

    suspend fun taskDaily(
        vipTaskId: Int?,
        success: (Double) -> Unit,
        failure: (String) -> Unit,
        cache: () -> Unit
    ) {
        if (vipTaskId == null) {
            throw RuntimeException("at CashBackRepository.taskSign: vipTaskId is null")
        } else cashBackVipUnpacking(apiService.taskDailyApi(vipTaskId),success,failure,cache)
    }

    /**
     * taskOne takes a taskId rather than a vipTaskId, but follows the same null check and
     * unpacking path as taskSign.
     */
    suspend fun taskOne(
        taskId: Int?,
        success: (Double) -> Unit,
        failure: (String) -> Unit
    ) {
        if (taskId == null) {
            throw RuntimeException("at CashBackRepository.taskSign: vipTaskId is null")
        } else unpacking(apiService.taskOneApi(taskId),success,failure)
    }

    /**
     * nikeName is passed to reportInsertApi unchanged.
     */
    suspend fun reportInsert(
        nikeName: String,
        success: (String) -> Unit,
        failure: (String) -> Unit
    ) = unpacking(apiService.reportInsertApi(nikeName),success,failure)

    suspend fun reportState(
        success: (Int) -> Unit,
        failure: (String) -> Unit
    ) = unpacking(apiService.reportStateApi(),success,failure)

    suspend fun addAdCount(
        success: (Int) -> Unit,
        failure: (String) -> Unit
    ) = unpacking(apiService.addAdCountApi(),success,failure)

    /**
     * success is itself a suspend function, so the caller can do more database work inside it. It
     * must accept a null entity, because the parameter type allows one.
     */
    suspend fun getCashBackVipTask(
        userId: Long?,
        success: suspend (CashBackVipTaskEntity?) -> Unit
    ) {
        // A null userId throws CustomException before the database is touched. The task methods
        // throw a plain RuntimeException instead.
        if (userId == null) {
            throw CustomException("请先登录再操作")
        } else {
            val cashBackVipTaskEntity = cashBackVipTaskDatabase.cashBackVipTaskDao().getCashBackVipTask(userId)
            success.invoke(cashBackVipTaskEntity)
        }
    }

    /**
     * Delete, insert and update pass the entity straight to the DAO, which decides how it matches
     * rows.
     */
    suspend fun deleteCashBackVipTask (
        cashBackVipTaskEntity: CashBackVipTaskEntity
    ) {
        cashBackVipTaskDatabase.cashBackVipTaskDao().delete(cashBackVipTaskEntity)
    }

    suspend fun insertCashBackVipTask (
        cashBackVipTaskEntity: CashBackVipTaskEntity
    ) {
        cashBackVipTaskDatabase.cashBackVipTaskDao().insert(cashBackVipTaskEntity)
    }

    suspend fun updateCashBackVipTask (
        cashBackVipTaskEntity: CashBackVipTaskEntity
    ) {
        cashBackVipTaskDatabase.cashBackVipTaskDao().update(cashBackVipTaskEntity)
    }

    suspend fun getRedEnvelopeCover(
        success: (String) -> Unit,
        failure: (String) -> Unit
    ) = unpacking(apiService.getRedEnvelopeCover(),success,failure)

    suspend fun getRedEnvelopeApplyCode(
        success: () -> Unit,
        failure: (String) -> Unit
    ) {
        // Unlike the other network methods, this one skips unpacking and checks the status itself.
        // Only status 200 calls success, which takes no value; any other status passes result.msg
        // to failure.
        val result = apiService.getRedEnvelopeApplyCode()
        if (result.status == 200) {
            success()
        } else failure(result.msg)
    }
}
