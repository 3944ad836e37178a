/*
 * Tells the game page whether the user owns one head frame by searching the returned list of head
 * pendants for headId.
 */
package com.caltenex.kjshenqi.activity

import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.entity.HeadPendantEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** 用户是否已有头像框 headId：交给页面的 window.getPictureFrameStatus(true/false) */
class PictureFrameStatusCallback(
    private val js: H5GameActivity.GameJSInteration,
    private val headId: Int
) : Callback<ApiResponse<List<HeadPendantEntity>>> {
    override fun onResponse(call: Call<ApiResponse<List<HeadPendantEntity>>>, response: Response<ApiResponse<List<HeadPendantEntity>>>) {
        // Owning requires both a matching id, compared as Long, and hasHeadPendant set to true. A
        // missing body or list gives false.
        val owned = response.body()?.data?.any { it.id == headId.toLong() && it.hasHeadPendant } ?: false
        js.activity.callPage("getPictureFrameStatus", owned)
    }

    override fun onFailure(call: Call<ApiResponse<List<HeadPendantEntity>>>, t: Throwable) {
        // On failure the page gets no answer; the error is only logged.
        LogUtils.e(t)
    }
}
