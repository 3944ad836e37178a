/*
 * Shows a share dialog built from share data that is fetched once from the server and then cached.
 * showSharedDialog asks getShareData for the data. getShareData answers at once from the cache, or
 * shows a loading popup while a Retrofit request runs, then dismisses it and passes the result on.
 * A null result leads to an error toast in place of the dialog. Analytics events record the dialog
 * being shown and each request outcome.
 */
package com.caltenex.kjshenqi.utils

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.dialog.ShareDialog
import com.caltenex.kjshenqi.entity.ShareEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.ShareService
import com.lxj.xpopup.XPopup
import com.umeng.analytics.MobclickAgent
import es.dmoral.toasty.Toasty
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object SharedUtils {
    /**
     * Stays null until a response carries data. After that it is reused for the life of the
     * process and never refreshed.
     */
    private var shareData: ShareEntity? = null

    /**
     * 弹出分享窗口
     */
    fun showSharedDialog(context: BaseActivity?, callback: ((Boolean) -> Unit)? = null) {
        // With no activity the method returns quietly, and the callback is never called.
        if (context == null) {
            return
        }

        getShareData(context) { it ->
            if (it != null) {
                MobclickAgent.onEvent(context, "share_show_share_dialog")
                XPopup.Builder(context)
                    .asCustom(ShareDialog(context, it, callback))
                    .show()
            } else {
                //数据获取失败，请稍后重试
                Toasty.error(context, "获取分享数据失败,请稍后重试").show()
            }
        }
    }

    /**
     * 请求分享基本数据
     */
    private fun getShareData(context: Context, callback: (shareEntity: ShareEntity?) -> Unit) {
        // A cached value skips both the loading popup and the request.
        shareData?.let {
            callback(it)
            return
        }

        val loadingView = XPopup.Builder(context).asLoading().show()
        RetrofitUtil.getDefaultRetrofit()
            .create(ShareService::class.java)
            .getShareData().enqueue(object : Callback<ApiResponse<ShareEntity>> {
                override fun onFailure(call: Call<ApiResponse<ShareEntity>>, t: Throwable) {
                    // The loading popup is dismissed on both failure and response, so it never
                    // stays on screen after the request ends.
                    loadingView.dismiss()
                    LogUtils.e(t)
                    callback(null)
                    MobclickAgent.onEvent(context, "share_request_share_data_error")
                }

                override fun onResponse(
                    call: Call<ApiResponse<ShareEntity>>,
                    response: Response<ApiResponse<ShareEntity>>
                ) {
                    loadingView.dismiss()
                    LogUtils.e(response.body())
                    // Stores the body's data even when it is null, e.g. after an error status, so
                    // a later call tries again.
                    shareData = response.body()?.data
                    callback(response.body()?.data)
                    MobclickAgent.onEvent(context, "share_request_share_data_success")
                }
            })
    }
}
