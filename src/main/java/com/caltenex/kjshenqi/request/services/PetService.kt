package com.caltenex.kjshenqi.request.services

import com.blankj.utilcode.util.AppUtils
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.entity.pageDataEntity.PetIndexDataEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.umeng.analytics.AnalyticsConfig
import com.caltenex.kjshenqi.entity.LimitCardEntity
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Defaults are evaluated on each call, so channel and uid reflect the state when the request is
 * built. A null uid is omitted from the query.
 */
interface PetService {

    /**
     * 获取桌宠数据
     * @param petId String
     * @return Call<ApiResponse<PetEntity?>>
     */
    @POST("pageApi/getOneContDetail")
    fun getPetData(
        @Query("aid") petId: String,
        @Query("channel") channel: String = AnalyticsConfig.getChannel(MyApplication.context),
        @Query("uid") uid: Long? = ConfigUtil.userInfo?.id
    ): Call<ApiResponse<PetEntity?>>

    /**
     * 获取首页数据
     * @return Call<ApiResponse<PetIndexDataEntity>>
     */
    @POST("pageApi/animalIndex")
    fun animalIndex(
        @Query("channel") channel: String = AnalyticsConfig.getChannel(MyApplication.context),
        @Query("version") version: Int = AppUtils.getAppVersionCode()
    ): Call<ApiResponse<PetIndexDataEntity>>

    /**
     * 用萌币兑换模型
     * @param petId String?
     * @param uid Long?
     * @return Call<ApiResponse<Any?>>
     */
    @POST("ownerGood/buyWithIcon")
    fun convertPetUseMengCoin(
        @Query("aid") petId: String?,
        @Query("uid") uid: Long? = ConfigUtil.userInfo?.id
    ): Call<ApiResponse<Any?>>

    /**
     * 获取桌宠分类列表
     * @param type String                    模型分类
     * @param page Int                        分页
     * @param rows Int                      行数
     * @param channel String                市场id？
     * @param uid Long?                     用户uid
     * @return Call<ApiResponse<ArrayList<PetEntity>?>>
     */
    @POST("pageApi/animalTagContent")
    fun animalIndexByType(
        @Query("type") type: String,
        @Query("page") page: Int = 1,
        @Query("rows") rows: Int = 18,
        @Query("channel") channel: String = AnalyticsConfig.getChannel(MyApplication.context),
        @Query("uid") uid: Long? = ConfigUtil.userInfo?.id
    ): Call<ApiResponse<ArrayList<PetEntity>?>>

    /**
     * Unlike getPetData, aid is nullable here. A null aid or uid is dropped from the query rather
     * than sent empty.
     */
    @POST("indexconfig/queryAnimalIcon")
    fun queryAnimalIcon(
        @Query("aid") petId: String?,
        @Query("uid") uid: Long? = ConfigUtil.userInfo?.id
    ): Call<ApiResponse<Map<String, Any?>?>>

    /**
     * 宠物详情（大图页）
     */
    @POST("pageApi/getMaxPetInfo")
    fun getMaxPetInfo(
        @Query("aid") petId: Long,
        @Query("uid") uid: Long? = ConfigUtil.userInfo?.id
    ): Call<ApiResponse<PetEntity>>

    /**
     * 是否已购买该宠物
     */
    @POST("pageApi/checkIsBuy")
    fun checkIsBuy(
        @Query("aid") petId: Long,
        @Query("uid") uid: Long? = ConfigUtil.userInfo?.id
    ): Call<ApiResponse<Boolean>>

    /**
     * 宠物资讯分页
     */
    @POST("pageApi/getPetChatModule")
    fun getPetChatModule(
        @Query("aid") petId: Long,
        @Query("page") page: Int,
        @Query("uid") uid: Long? = ConfigUtil.userInfo?.id
    ): Call<ApiResponse<com.caltenex.kjshenqi.entity.pageDataEntity.ChatModuleDataEntity>>

    /**
     * 宠物资讯点赞、取消点赞、转发
     */
    /**
     * 使用一张VIP体验卡
     */
    @POST("pageApi/useExperienceCard")
    fun useExperienceCard(
        @Query("ticketId") ticketId: Long,
        @Query("uid") uid: Long? = ConfigUtil.userInfo?.id
    ): Call<ApiResponse<Any>>

    /** Hands the user a limited-time VIP discount card (VipToStayDialog). */
    @POST("pageApi/getLimitCard")
    fun getLimitCard(): Call<ApiResponse<LimitCardEntity?>?>

    /** The limited-time card the user holds, if any (BaseActivity.getLimitCardInfo). */
    @POST("pageApi/getLimitCardInfo")
    fun getLimitCardInfo(): Call<ApiResponse<LimitCardEntity?>?>

    /** Hands the user a VIP trial card. */
    @POST("pageApi/getVipFunTikcet")
    fun getVipFunTikcet(): Call<ApiResponse<Any?>?>

    @POST("pageApi/petChatAction")
    fun petChatAction(
        @Query("id") id: Long,
        @Query("action") action: String,
        @Query("uid") uid: Long? = ConfigUtil.userInfo?.id
    ): Call<ApiResponse<Any>>

    // ---- pet detail: headers (PetHeaderDialog)
    /** Buys a pet's header with coins: the user with the coins left (500209 when coins are short). */
    @POST("pageApi/buyHeader")
    fun buyHeader(
        @Query("aid") aid: Int,
        @Query("uid") uid: Long? = ConfigUtil.userInfo?.id
    ): Call<ApiResponse<com.caltenex.kjshenqi.entity.UserEntity>>
}
