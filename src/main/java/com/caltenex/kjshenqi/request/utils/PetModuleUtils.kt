/*
 * Loads one page of a topic's pets and sends the result to a RequestListener2: data on success, a
 * message otherwise.
 */
package com.caltenex.kjshenqi.request.utils

import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.entity.GetPetsByType
import com.caltenex.kjshenqi.request.RequestListener2
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.PetModuleService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object PetModuleUtils {

    /**
     * A page of a topic's pets: onResponse gets the GetPetsByType, onFailure the message.
     */
    fun getPetsByType(topicKey: String?, tag: String?, page: Int, rows: Int, listener: RequestListener2) {
        // uid is not passed here, so PetModuleService's default applies: the stored user's id, or
        // null when there is none.
        RetrofitUtil.getDefaultRetrofit().create(PetModuleService::class.java)
            .getPetsByType(topicKey, tag, page, rows)
            .enqueue(object : Callback<ApiResponse<GetPetsByType>> {
                override fun onResponse(call: Call<ApiResponse<GetPetsByType>>, response: Response<ApiResponse<GetPetsByType>>) {
                    val body = response.body()
                    // Status 200 passes data on even when it is null; a null body reaches
                    // onFailure with a null message.
                    if (body?.status == 200) listener.onResponse(body.data) else listener.onFailure(body?.msg)
                }

                override fun onFailure(call: Call<ApiResponse<GetPetsByType>>, t: Throwable) {
                    // Network failures reach the listener as the throwable's message, which can be
                    // null.
                    LogUtils.e(t.message)
                    listener.onFailure(t.message)
                }
            })
    }
}
