/*
 * Sends a like for an item, tagged with one of the type strings below, on behalf of the stored
 * user. Success needs both HTTP 200 and status 200 in the body. A toast reports each outcome,
 * alongside the optional listener.
 */
package com.caltenex.kjshenqi.request.utils

import com.caltenex.kjshenqi.entity.UserEntity
import com.caltenex.kjshenqi.request.RequestListener
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.UserDoLikeService
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.MyToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * @Description  点赞
 */
object DoLikeUtil {
    /**
     * Values for doLike's type argument, sent to the server unchanged.
     */
    const val WallpaperType = "wallPaper"
    const val PetType = "animal"
    const val CustomType = "personOrder"
    const val BeautifyType = "beauty"

    fun doLike(aId:String,type:String,listener: RequestListener?=null){
        val userInfo: UserEntity? = ConfigUtil.getUserInfo()
        // A missing user, or one registered by IMEI, counts as not logged in: the method returns
        // after a toast and the listener is never called.
        if (userInfo == null || userInfo.registerByImei) {
            MyToast.showToast("请先登录后操作")
            return
        }
        val service = RetrofitUtil.getDefaultRetrofit().create(UserDoLikeService::class.java)
        val call = service.userDoLike(userInfo.id,aId,type)
        call.enqueue(object : Callback<ApiResponse<Any>>{
            override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                MyToast.showToast("操作失败")
                listener?.onFailure()
            }

            override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
                // The HTTP code is checked first, then the body's own status. For example, HTTP
                // 200 with body status 500 falls through to onFailure and the "操作失败" toast.
                val status = response.code()
                if (status == 200) {
                    val body = response.body()
                    if (body != null && body.status == 200) {
                        listener?.onResponse()
                        MyToast.showToast("操作成功")
                        return
                    }
                }
                listener?.onFailure()
                MyToast.showToast("操作失败")
            }
        })
    }
}
