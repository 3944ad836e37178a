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
import com.caltenex.kjshenqi.request.RequestListener2
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.DailyAttendanceService
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.MessageEvent
import retrofit2.c_2
import retrofit2.e
import retrofit2.r

object DailyAttendanceUtils {
    fun fetchDailyAttendanceData(listener: RequestListener2?=null){
        LogUtils.e("fetchDailyAttendanceData")
        val service : DailyAttendanceService = RetrofitUtil.getDefaultRetrofit().a(DailyAttendanceService::class.java)
        service.queryRegistedGift().a(object : e<ApiResponse<DailyAttendanceEntity>> {
            override fun onFailure(call: c_2<ApiResponse<DailyAttendanceEntity>>, t: Throwable) {
                listener?.onFailure()
            }

            // The listener is told first, then the data is saved even when it is null.
            override fun onResponse(call: c_2<ApiResponse<DailyAttendanceEntity>>, response: r<ApiResponse<DailyAttendanceEntity>>) {
                listener?.onResponse(response.f()?.data)
                ConfigUtil.saveDailyAttendanceData(response.f()?.data)
            }
        })
    }

    fun getRegisterGift(context: Context, listener: RequestListener2?=null){
        // The loading dialog is closed on both the failure and the response path.
        LoadingDialog.showLoadingDialog(context)
        val service : DailyAttendanceService = RetrofitUtil.getDefaultRetrofit().a(DailyAttendanceService::class.java)
        service.getRegisterGift().a(object : e<ApiResponse<SignResultEntity>>{
            override fun onFailure(call: c_2<ApiResponse<SignResultEntity>>, t: Throwable) {
                listener?.onFailure()
                LoadingDialog.closeLoadingDialog()
            }

            override fun onResponse(call: c_2<ApiResponse<SignResultEntity>>, response: r<ApiResponse<SignResultEntity>>) {
                LoadingDialog.closeLoadingDialog()
                val data = response.f()?.data
                listener?.onResponse(data)
                // A 400 status shows the server message but still runs signedSuccess, so the local
                // state is marked as signed just as for 200. Any other status leaves the local
                // state untouched.
                if (response.f()?.status==400){
                    b.a.a.c_2.b(MyApplication.context,response.f()?.msg?:"签到失败").show()
                    signedSuccess()
                }else if(response.f()?.status==200 && data!=null){
                    // The award dialog needs a live Activity. Any other context, or one that is
                    // finishing, falls back to a toast on the application context.
                    val activity = context as? Activity
                    if (activity!=null && !activity.isFinishing){
                        val awardDialog = SignAwardDialog(context,data)
                        awardDialog.show()
                    }else{
                        b.a.a.c_2.d(MyApplication.context,"签到成功").show()
                    }
                    signedSuccess()
                }else{
                    b.a.a.c_2.b(MyApplication.context,response.f()?.msg?:"签到失败").show()
                }
            }

        })
    }

    /**
     * Updates the cached copy instead of fetching it again. For example, registDay 4 becomes 5 and
     * registToday is set. When nothing is cached, null is saved back.
     */
    private fun signedSuccess() {
        val attendanceData = ConfigUtil.getDailyAttendanceData()
        if (attendanceData != null) {
            attendanceData.registToday = true
            attendanceData.registDay = attendanceData.registDay + 1
        }
        ConfigUtil.saveDailyAttendanceData(attendanceData)
        // Handler() binds to the calling thread's looper. The event fires 100 ms after the save.
        Handler().postDelayed({ org.greenrobot.eventbus.c_2.a().d(MessageEvent.dailyAttendanceSigned) }, 100)
    }

}
