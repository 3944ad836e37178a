package com.caltenex.kjshenqi.request.services

import com.caltenex.kjshenqi.entity.BasePageEntity
import com.caltenex.kjshenqi.entity.DynamicDetailEntity
import com.caltenex.kjshenqi.entity.DynamicReplyDetailEntity
import com.caltenex.kjshenqi.entity.MsgDetailEntity
import com.caltenex.kjshenqi.entity.MsgStatusEntity
import com.caltenex.kjshenqi.entity.NatalAnimalEntity
import com.caltenex.kjshenqi.entity.SocialCircleEntity
import com.caltenex.kjshenqi.entity.SocialEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The square: circles, posts, likes, replies, natal pets, and binding a phone number.
 */
interface SocialService {
    /** A one-time key that the phone-code request must carry. */
    @POST("social/getAuthKey")
    fun getAuthKey(@Query("userId") userId: Int): Call<ApiResponse<Any>>

    /** Sends a code to the phone: uid, phone, authKey. */
    @POST("social/getPhoneCode")
    fun getPhoneCode(@QueryMap map: Map<String, String>): Call<ApiResponse<Any>>

    /** Binds the phone when the code matches: uid, phone, code. */
    @POST("social/getUpdatePhone")
    fun getUpdatePhone(@QueryMap map: Map<String, String>): Call<ApiResponse<Any>>

    /** The user's redeem code for VIP (PayActivity); data null when there is none. */
    @POST("social/getCode")
    fun getCode(): Call<ApiResponse<Any>>

    @POST("social/getCircle")
    fun getCircle(@Query("page") page: Int, @Query("rows") rows: Int): Call<ApiResponse<BasePageEntity<SocialCircleEntity>>>

    @POST("social/getNatalAnimal")
    fun getNatalAnimal(@Query("targetUserId") targetUserId: Int): Call<ApiResponse<List<NatalAnimalEntity>>>

    @POST("social/getUserDynamic")
    fun getUserDynamic(
        @Query("userId") userId: Long,
        @Query("page") page: Int,
        @Query("rows") rows: Int
    ): Call<ApiResponse<BasePageEntity<SocialEntity>>>

    /** Likes or unlikes a post: name, avatarUrl, themeId, targetUserId, likeStatus. */
    @POST("social/getLikeOrNoLike")
    fun getLikeOrNoLike(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): Call<ApiResponse<Any>>

    /** The replies under one comment: parentId, page, rows, uid. */
    @POST("social/getDynamicReplyDetail")
    fun getDynamicReplyDetail(@QueryMap map: Map<String, String>): Call<ApiResponse<DynamicReplyDetailEntity>>

    /** One post with its comments (DynamicDetailActivity). */
    @POST("social/getDynamicDetail")
    fun getDynamicDetail(@Query("themeId") themeId: String, @Query("uid") uid: Long): Call<ApiResponse<DynamicDetailEntity>>

    /** The posts of one circle (CircleDetailsActivity). */
    @POST("social/getCircleDynamic")
    fun getCircleDynamic(
        @Query("circleId") circleId: String,
        @Query("page") page: Int,
        @Query("rows") rows: Int
    ): Call<ApiResponse<BasePageEntity<SocialEntity>>>

    /** Reports a post or a user (ReportActivity): type, targetId, content. */
    @POST("social/report")
    fun report(@QueryMap map: Map<String, String>): Call<ApiResponse<Any>>

    /** The user's messages of one kind (MsgDetailActivity): 567 comments, 568 likes. */
    @POST("social/getMsgDetail")
    fun getMsgDetail(
        @Query("type") type: Int,
        @Query("page") page: Int,
        @Query("rows") rows: Int
    ): Call<ApiResponse<BasePageEntity<MsgDetailEntity>>>

    // ---- H5 pages (H5GameActivity): give the user an avatar frame; the user's frames
    @POST("social/addUserHead")
    fun addUserHead(@Query("uid") uid: Long, @Query("headId") headId: Int): Call<ApiResponse<Any>>

    @POST("social/getHeadPendant")
    fun getHeadPendant(@Query("uid") uid: Long, @Query("onlyUse") onlyUse: Boolean): Call<ApiResponse<List<com.caltenex.kjshenqi.entity.HeadPendantEntity>>>

    // ---- the square and the message centre (SocialFragment, its pages, MsgCenterActivity)
    /** New comments, likes and feedback replies of the user. */
    @POST("social/getMsgStatus")
    fun getMsgStatus(): Call<ApiResponse<MsgStatusEntity>>

    /** The square's posts: type 0 newest first (discovery), 1 most liked first (recommend). */
    @POST("social/getDynamicList")
    fun getDynamicList(
        @Query("type") type: Int,
        @Query("page") page: Int,
        @Query("rows") rows: Int
    ): Call<ApiResponse<BasePageEntity<SocialEntity>>>
    /** Posts to the square (ReleaseDynamicActivity): the chosen circles' ids and the pictures' Qiniu keys, comma-separated. */
    @POST("social/releaseDynamic")
    fun releaseDynamic(
        @Query("content") content: String,
        @Query("circleIds") circleIds: String,
        @Query("imgs") imgs: String
    ): Call<ApiResponse<Any>>
    // ---- decorate: the avatar pendant pages (HeadPendantActivity and its two pages)
    /** The pendant the user wears (its picture), data null when none. */
    @POST("social/getQueryHeadPendant")
    fun getQueryHeadPendant(@Query("uid") uid: Long): Call<ApiResponse<Any>>

    /** Wears the pendant with this picture. */
    @POST("social/adornHeadPendant")
    fun adornHeadPendant(@Query("uid") uid: Long, @Query("headImg") headImg: String): Call<ApiResponse<Any>>
}
