/*
 * Describes one item of the pet news list, whose type doubles as the adapter's view type. The item
 * can also send a like, unlike or forward action for its own id to the server.
 */
package com.caltenex.kjshenqi.entity.pageDataEntity

import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.entity.FunEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.PetService
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.qq.e.ads.nativ.NativeUnifiedADData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.Serializable

//宠物资讯模块实体
data class ChatModuleEntity(
    var id: Long = 0,
    var type: Int = -1, //UI类型
    var title: String? = "",
    var url: String? = "",
    var coverUrls: String? = "",
    var zan: Boolean = false,
    var zanCount: Int = 0,
    var sendCount: Int = 0,
    var extrData: List<Any> = ArrayList(),
    var business: FunEntity? = null,
    var position: Int = -1
) : MultiItemEntity, Serializable {

    @Transient
    var tencentEntity: NativeUnifiedADData? = null

    /**
     * Returns type unchanged, so an item the server gave no type keeps -1.
     */
    override val itemType: Int
        get() = type

    /**
     * 点赞（zan）、取消点赞（cancleZan）、转发（send）
     */
    fun doAction(activity: BaseActivity, action: String, callback: (Boolean, ApiResponse<*>?) -> Unit) {
        // A new service is built on each call. The callback runs only while the activity is not
        // finishing. true means only that an answer arrived, whose body may be null on an HTTP
        // error; a network failure gives false with null.
        RetrofitUtil.getDefaultRetrofit().create(PetService::class.java).petChatAction(id, action)
            .enqueue(object : Callback<ApiResponse<Any>> {
                override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
                    if (!activity.isFinishing) callback(true, response.body())
                }

                override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                    if (!activity.isFinishing) callback(false, null)
                }
            })
    }
}
