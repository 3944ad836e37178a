package com.caltenex.kjshenqi.request.services

import com.caltenex.kjshenqi.entity.DilyTaskEntity
import com.caltenex.kjshenqi.entity.LevelResponseVo
import com.caltenex.kjshenqi.entity.TaskEntity
import com.caltenex.kjshenqi.entity.TurntableResultEntity
import com.caltenex.kjshenqi.entity.UserEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Tasks (TaskActivity): today's tasks and the level they build, and the level rewards.
 */
interface TaskService {
    @POST("task/queryDayTask")
    fun queryDayTask(): Call<ApiResponse<DilyTaskEntity>>

    /** Reports the task video watched. */
    @POST("task/completeAdTask")
    fun completeAdTask(): Call<ApiResponse<Any>>

    /** Claims a finished task's coins; data is the user with the new balance. */
    @POST("task/completeTask")
    fun completeTask(@Query("taskId") taskId: Long): Call<ApiResponse<UserEntity>>

    @POST("task/getAwardInfo")
    fun getAwardInfo(): Call<ApiResponse<List<TaskEntity>>>

    @POST("task/getTaskLevel")
    fun getTaskLevel(): Call<ApiResponse<LevelResponseVo>>

    /** Claims a level reward (vipAward: the VIP box); data is what it held. */
    @POST("task/getAward")
    fun getAward(@Query("awardId") awardId: Long, @Query("vipAward") vipAward: Boolean): Call<ApiResponse<List<TurntableResultEntity>>>
}
