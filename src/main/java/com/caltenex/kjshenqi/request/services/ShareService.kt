package com.caltenex.kjshenqi.request.services

import com.caltenex.kjshenqi.entity.ShareEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import retrofit2.Call
import retrofit2.http.POST

/**
 * What the app shares: image, link, title and description.
 */
interface ShareService {
    @POST("share/getShareData")
    fun getShareData(): Call<ApiResponse<ShareEntity>>
}
