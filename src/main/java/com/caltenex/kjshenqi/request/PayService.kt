package com.caltenex.kjshenqi.request

import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.entity.PayEntity
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * All fields are sent as form-encoded strings, so callers must format money themselves. The
 * returned Call sends nothing until it is executed or enqueued.
 */
interface PayService {
    /**
     * userId 用户id
     *
     * aid 应用ID
     *
     * money 充值金额
     *
     * ip 客户端ip
     *
     * subject 订单备注
     */
    @FormUrlEncoded
    @POST("clientOrder/weixinpay")
    fun getPayInfo(
        @Field("userId") userId: String,
        @Field("imei") imei: String,
        @Field("money") money: String,
        @Field("ip") ip: String,
        @Field("subject") subject: String,
        @Field("aid") aid: String,
        @Field("payType") payType: String,
        @Field("vipType") vipType: String?,
        @Field("receiverName") receiverName: String? = null,
        @Field("receiverAddress") receiverAddress: String? = null,
        @Field("receiverPhone") receiverPhone: String? = null,
        @Field("payCoinId") payCoinId: String? = null,
        @Field("discountCardId") discountCardId: String? = null
    ): Call<ApiResponse<PayEntity?>>

    /** Redeems a code for the product aid of the given type; 400/401 carry the reason in msg. */
    @FormUrlEncoded
    @POST("convertEffect")
    fun convertEffect(
        @Field("code") code: String,
        @Field("aid") aid: String,
        @Field("type") type: String
    ): Call<ApiResponse<String?>>

    /** The page that tells how to get a redeem code. */
    @POST("getRedeemUrl")
    fun getRedeemUrl(): Call<ApiResponse<String?>>

    // Limited gift packs: an Alipay order of the same fields; data is the signed order string
    // that Alipay's PayTask takes, success status 1.
    @FormUrlEncoded
    @POST("clientOrder/alipay")
    fun getAliPayInfo(
        @Field("userId") userId: String,
        @Field("imei") imei: String,
        @Field("money") money: String,
        @Field("ip") ip: String,
        @Field("subject") subject: String,
        @Field("aid") aid: String,
        @Field("payType") payType: String,
        @Field("vipType") vipType: String?,
        @Field("payCoinId") payCoinId: String? = null,
        @Field("discountCardId") discountCardId: String? = null
    ): Call<ApiResponse<String?>>
}
