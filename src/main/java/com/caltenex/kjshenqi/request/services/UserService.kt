package com.caltenex.kjshenqi.request.services

import com.caltenex.kjshenqi.entity.UserEntity
import com.caltenex.kjshenqi.entity.ClearRedPointEntity
import com.caltenex.kjshenqi.entity.SepcialFragement2GoodsEntity
import com.caltenex.kjshenqi.entity.QueryFrageMentEntity
import com.caltenex.kjshenqi.entity.pageDataEntity.MyBackpackPageEntity
import com.caltenex.kjshenqi.entity.pageDataEntity.RechargeMengCoinEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.PhoneNumberUtils
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 用户相关服务
 */
interface UserService {
    /**
     * 查询萌币价格信息
     * @param uid 用户id
     */
    @POST("iconPrice/query")
    fun mengCoinPrice(@Query("uid") uid: String = ConfigUtil.getUserInfo()?.id.toString()): Call<ApiResponse<RechargeMengCoinEntity>>

    /** Which red points are cleared (TaskActivity: dayTask, taskLevel). */
    @POST("redPoint/query")
    fun query(@Query("task") task: Boolean): Call<ApiResponse<ClearRedPointEntity>>

    /** Today's sign-in state (GetMoreFragmentDialog). */
    @POST("popWindow/queryRegistedGift")
    fun getSignData(): Call<ApiResponse<Any?>>

    /** Turns special fragments into goods (SynthesisDialog). */
    @POST("ownerGood/sepcialFragement2Goods")
    fun sepcialFragement2Goods(@Query("id") id: Long, @Query("type") type: String): Call<ApiResponse<SepcialFragement2GoodsEntity>>

    //查询背包物品
    @POST("ownerGood/myBag")
    fun myBackpack(@Query("uid") uid: String = ConfigUtil.getUserInfo()?.id.toString()): Call<ApiResponse<MyBackpackPageEntity>>

    /**
     * 上传用户登录信息
     * @param openId openId
     * @param type type
     * @param sex sex
     * @param name name
     * @param iconUrl iconUrl
     * @param imei imei
     * @param phone 手机号
     * @return ApiResponse<UserEntity>
     */
    @POST("catrequest/login")
    fun uploadUserInfo(
        @Query("openid") openId: String? = null,
        @Query("type") type: String? = null,
        @Query("sex") sex: String? = null,
        @Query("nickname") name: String? = null,
        @Query("headimg") iconUrl: String? = null,
        @Query("imei") imei: String? = ConfigUtil.getUUID(),
        @Query("phone") phone: String? = PhoneNumberUtils.phoneNumber()
    ): Call<ApiResponse<UserEntity>>

    /**
     * The user id is always sent. Retrofit leaves out any of nickname, header or birth that is
     * null, so a caller can send just the fields it changes.
     */
    @POST("catrequest/update")
    fun updateUserInfo(
        @Query("id") id: Long,
        @Query("nickname") nickname: String?,
        @Query("header") header: String?,
        @Query("birth") birth: Long?
    ): Call<ApiResponse<Any>>

    /**
     * The imei default comes from ConfigUtil.getUUID() on every call, not from a hardware IMEI.
     * Phone is left out of the request when PhoneNumberUtils returns null. The response is a
     * String-to-Long map.
     */
    @POST("catrequest/registByImei")
    fun registerByImei(
        @Query("imei") imei: String = ConfigUtil.getUUID(),
        @Query("phone") phone: String? = PhoneNumberUtils.phoneNumber()
    ): Call<ApiResponse<Map<String, Long>>>

    /**
     * 领取新人礼包
     * @param uid 用户id
     * @return ApiResponse<Any>
     */
    @POST("popWindow/getNewGift")
    fun getNewGift(@Query("uid") uid: String = ConfigUtil.getUserInfo()?.id.toString()): Call<ApiResponse<Any>>

    /**
     * 查询新人礼包
     * @param uid 用户id
     * @return ApiResponse<String>
     */
    @POST("popWindow/queryNewPersonGift")
    fun queryNewPersonGift(@Query("uid") uid: String = ConfigUtil.getUserInfo()?.id.toString()): Call<ApiResponse<String>>

    /**
     * Saves the profile fields a user can edit (nickname, gender, avatar, birthday, signature);
     * the answer holds the stored user.
     */
    @POST("user/updateUserInfo")
    fun updateUserInfo(
        @Query("id") id: Long,
        @Query("nickname") nickname: String?,
        @Query("sex") sex: String?,
        @Query("header") header: String?,
        @Query("birth") birth: Long?,
        @Query("intro") intro: String?
    ): Call<ApiResponse<UserEntity>>

    // rewards: the exchange shop
    /** The pets (type 567) or skins (568) to exchange for fragments, with the user's universal fragments (ExChangeShopFragment). */
    @POST("ownerGood/queryFrageMent")
    fun queryFrageMent(@Query("type") type: Int): Call<ApiResponse<QueryFrageMentEntity>>
}
