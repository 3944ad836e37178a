/*
 * Network calls for the daily sign-in. fetchDailyAttendanceData loads the sign-in state and caches
 * it through ConfigUtil. getRegisterGift signs in behind a loading dialog and, on success, updates
 * that cache and posts an EventBus event through signedSuccess. It reads the cached day count, so
 * a fetch should have run first, or 0 is used. getRegisterGiftV1 hands the whole response to its
 * listener and leaves the cache alone.
 */
package com.caltenex.kjshenqi.request.utils

import android.app.Activity
import android.content.Context
import android.os.Handler
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.dialog.LoadingDialog
import com.caltenex.kjshenqi.dialog.SignAwardDialog
import com.caltenex.kjshenqi.entity.DailyAttendanceEntity
import com.caltenex.kjshenqi.entity.SignResultEntity
import com.caltenex.kjshenqi.entity.SignResult2Entity
import com.caltenex.kjshenqi.request.RequestListener2
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.DailyAttendanceService
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.MessageEvent
import es.dmoral.toasty.Toasty
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object DailyAttendanceUtils {
    fun fetchDailyAttendanceData(listener: RequestListener2?=null){
        LogUtils.e("fetchDailyAttendanceData")
        val service : DailyAttendanceService = RetrofitUtil.getDefaultRetrofit().create(DailyAttendanceService::class.java)
        service.queryRegistedGift().enqueue(object : Callback<ApiResponse<DailyAttendanceEntity?>> {
            override fun onFailure(call: Call<ApiResponse<DailyAttendanceEntity?>>, t: Throwable) {
                // A failed fetch leaves the cached state as it was.
                listener?.onFailure()
            }

            override fun onResponse(call: Call<ApiResponse<DailyAttendanceEntity?>>, response: Response<ApiResponse<DailyAttendanceEntity?>>) {
                // The listener runs before the save, so reading ConfigUtil inside it still gives
                // the old state; the data, null or not, is then saved as received.
                listener?.onResponse(response.body()?.data)
                ConfigUtil.saveDailyAttendanceData(response.body()?.data)
            }
        })
    }

    fun getRegisterGift(context: Context, listener: RequestListener2?=null){
        // Both callbacks close this dialog, so every outcome of the request removes it.
        LoadingDialog.showLoadingDialog(context)
        val service : DailyAttendanceService = RetrofitUtil.getDefaultRetrofit().create(DailyAttendanceService::class.java)
        service.getRegisterGift().enqueue(object : Callback<ApiResponse<SignResultEntity?>>{
            override fun onFailure(call: Call<ApiResponse<SignResultEntity?>>, t: Throwable) {
                listener?.onFailure()
                LoadingDialog.closeLoadingDialog()
            }

            override fun onResponse(call: Call<ApiResponse<SignResultEntity?>>, response: Response<ApiResponse<SignResultEntity?>>) {
                LoadingDialog.closeLoadingDialog()
                val data = response.body()?.data
                listener?.onResponse(data)
                // Status 400 shows the server's message but still runs signedSuccess, so the cache
                // is marked signed and the day count rises, just as on success.
                if (response.body()?.status==400){
                    Toasty.warning(MyApplication.context,response.body()?.msg?:"签到失败").show()
                    signedSuccess()
                }else if(response.body()?.status==200 && data!=null){
                    // Only a live Activity can host the award dialog; any other context, or a
                    // finishing Activity, gets a toast instead.
                    val activity = context as? Activity
                    if (activity!=null && !activity.isFinishing){
                        // registDay is read before signedSuccess increments it, so the dialog gets
                        // the count from before this sign-in: with a cached 3, the dialog gets 3
                        // and the cache becomes 4.
                        val awardDialog = SignAwardDialog(context, ConfigUtil.getDailyAttendanceData()?.registDay ?: 0, data)
                        awardDialog.show()
                    }else{
                        Toasty.success(MyApplication.context,"签到成功").show()
                    }
                    signedSuccess()
                }else{
                    // Any other status, or 200 with no data, only warns and leaves the cache
                    // untouched.
                    Toasty.warning(MyApplication.context,response.body()?.msg?:"签到失败").show()
                }
            }

        })
    }

    /**
     * The sign-in of the seven-day gift dialogs: the listener gets the whole ApiResponse (its status
     * tells success, 500209 not enough coins, or the server's reason), or onFailure on a network
     * error.
     */
    fun getRegisterGiftV1(doubleAward: Boolean, supplyRegist: Boolean, listener: RequestListener2?) {
        // Unlike getRegisterGift, this shows no loading dialog and does not update the cache or
        // post the event.
        val service: DailyAttendanceService = RetrofitUtil.getDefaultRetrofit().create(DailyAttendanceService::class.java)
        service.getRegisterGiftV1(doubleAward, supplyRegist).enqueue(object : Callback<ApiResponse<SignResult2Entity?>> {
            override fun onFailure(call: Call<ApiResponse<SignResult2Entity?>>, t: Throwable) {
                listener?.onFailure(t.message)
            }

            override fun onResponse(call: Call<ApiResponse<SignResult2Entity?>>, response: Response<ApiResponse<SignResult2Entity?>>) {
                listener?.onResponse(response.body())
            }
        })
    }

    /**
     * Marks the cached state as signed today and adds one day. With no cached data it saves null
     * back, yet still posts the event.
     */
    private fun signedSuccess() {
        val attendanceData = ConfigUtil.getDailyAttendanceData()
        if (attendanceData != null) {
            attendanceData.isRegistToday = true
            attendanceData.registDay = attendanceData.registDay + 1
        }
        ConfigUtil.saveDailyAttendanceData(attendanceData)
        // Handler() binds to the calling thread's looper, and Retrofit on Android runs these
        // callbacks on the main thread; the event goes out 100 ms after the save.
        Handler().postDelayed({ EventBus.getDefault().post(MessageEvent.dailyAttendanceSigned) }, 100)
    }

}
