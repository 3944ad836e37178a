package com.caltenex.kjshenqi.request.utils

import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.entity.UserEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.StarService
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.MyToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object UserInfoUtils {

    /**
     * Fetches the signed-in user again (coins, stars) and stores it; showError tells a failure.
     */
    fun autoUpdateUserInfo(showError: Boolean) {
        RetrofitUtil.getDefaultRetrofit().create(StarService::class.java).queryUserInfo()
            .enqueue(object : Callback<ApiResponse<UserEntity>> {
                override fun onResponse(call: Call<ApiResponse<UserEntity>>, response: Response<ApiResponse<UserEntity>>) {
                    val user = response.body()?.data
                    if (user != null) ConfigUtil.saveUserInfo(user)
                    else if (showError) MyToast.showToast(response.body()?.msg)
                }

                override fun onFailure(call: Call<ApiResponse<UserEntity>>, t: Throwable) {
                    LogUtils.e(t.message)
                    if (showError) MyToast.showToast(t.message)
                }
            })
    }
}
