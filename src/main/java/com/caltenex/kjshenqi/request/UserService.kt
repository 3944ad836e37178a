/*
 * Declares Retrofit form-encoded POST calls: one sends login profile fields and yields a user
 * entity, the other sends a numeric user id and yields a possibly null list of long ids; each
 * returns an unexecuted Call that the caller must run.
 */
package com.caltenex.kjshenqi.request

import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.entity.UserEntity
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * All uploadUserInfo parameters default to null, and Retrofit leaves null fields out of the form
 * body, so omitted arguments are not sent.
 */
interface UserService {
    /**
     * openid 微信号
     *
     * type 登录类型
     *
     * sex 用戶性別
     *
     * nickname 用戶昵稱
     *
     * headimg 用戶頭像
     */
    @FormUrlEncoded
    @POST("catrequest/login")
    fun uploadUserInfo(
        @Field("openid") openId: String? = null,
        @Field("type") type: String? = null,
        @Field("sex") sex: String? = null,
        @Field("nickname") name: String? = null,
        @Field("headimg") iconUrl: String? = null
    ): Call<ApiResponse<UserEntity>>

    /**
     * userid 用戶ID
     */
    @FormUrlEncoded
    @POST("catrequest/owner")
    fun getUserPaidGoodsIds(
        @Field("userid") userId: Long
    ): Call<ApiResponse<ArrayList<Long>?>>
}
