/*
 * Keeps the stored user in step with the server by re-reading it, saving edits and giving a device
 * account to a visitor. Each successful path ends in ConfigUtil.saveUserInfo, so what the rest of
 * the app reads afterwards is the server's copy. updateUserInfo adds a toast on top of
 * updateUserInfo2. registerByImei ends by calling then, whatever the outcome.
 */
package com.caltenex.kjshenqi.request.utils

import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.entity.UserEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.StarService
import com.caltenex.kjshenqi.request.services.UserService
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.MyToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object UserInfoUtils {

    /**
     * Fetches the signed-in user again (coins, stars) and stores it; showError tells a failure.
     */
    fun autoUpdateUserInfo(showError: Boolean) {
        RetrofitUtil.getDefaultRetrofit().create(StarService::class.java).queryUserInfo()
            .enqueue(object : Callback<ApiResponse<UserEntity>> {
                override fun onResponse(call: Call<ApiResponse<UserEntity>>, response: Response<ApiResponse<UserEntity>>) {
                    val user = response.body()?.data
                    // Any non-null data is stored, whatever status came with it; the toast shows
                    // only when data is null and showError is set.
                    if (user != null) ConfigUtil.saveUserInfo(user)
                    else if (showError) MyToast.showToast(response.body()?.msg)
                }

                override fun onFailure(call: Call<ApiResponse<UserEntity>>, t: Throwable) {
                    LogUtils.e(t.message)
                    if (showError) MyToast.showToast(t.message)
                }
            })
    }

    /** Saves the edited user on the server, then stores it; callback(success). */
    fun updateUserInfo(user: UserEntity, callback: (Boolean) -> Unit) {
        // On failure the server or network message is shown as a toast before the caller hears
        // false.
        updateUserInfo2(user) { success, msg ->
            if (!success) MyToast.showToast(msg?.toString())
            callback(success)
        }
    }

    /** Saves the edited user on the server, then stores it; callback(success, server message). */
    fun updateUserInfo2(user: UserEntity, callback: (Boolean, Any?) -> Unit) {
        RetrofitUtil.getDefaultRetrofit().create(UserService::class.java)
            .updateUserInfo(user.id, user.name, user.gender, user.iconUrl, user.birth, user.intro)
            .enqueue(object : Callback<ApiResponse<UserEntity>> {
                override fun onResponse(call: Call<ApiResponse<UserEntity>>, response: Response<ApiResponse<UserEntity>>) {
                    val body = response.body()
                    // On any status other than 200 the message is the body's msg, or the HTTP
                    // reason phrase from response.message() when there is no body.
                    if (body?.status == 200) {
                        // If the server answers 200 without data, the edited user passed in is
                        // stored instead, so the local copy still holds the edit.
                        ConfigUtil.saveUserInfo(body.data ?: user)
                        callback(true, body.msg)
                    } else callback(false, body?.msg ?: response.message())
                }

                override fun onFailure(call: Call<ApiResponse<UserEntity>>, t: Throwable) {
                    LogUtils.e(t.message)
                    callback(false, t.message)
                }
            })
    }

    // ---- account (MyInfoFragment, the home's start): a visitor with no stored account gets one
    // for the device; [then] runs once that is settled
    fun registerByImei(then: () -> Unit = {}) {
        // An id other than -1 means an account is already stored, so then runs at once and no
        // request is made.
        if (ConfigUtil.getUserInfo().id != -1L) return then()
        RetrofitUtil.getDefaultRetrofit().create(com.caltenex.kjshenqi.request.services.UserService::class.java).registerByImei()
            .enqueue(object : Callback<ApiResponse<Map<String, Long>>> {
                override fun onResponse(call: Call<ApiResponse<Map<String, Long>>>, response: Response<ApiResponse<Map<String, Long>>>) {
                    // Without a uid in the reply nothing is stored, and then still runs.
                    val uid = response.body()?.data?.get("uid") ?: return then()
                    // The new account holds only the uid and the registerByImei flag. It is saved
                    // before the event is posted, so listeners read the new user.
                    ConfigUtil.saveUserInfo(UserEntity(id = uid, registerByImei = true))
                    org.greenrobot.eventbus.EventBus.getDefault().post(com.caltenex.kjshenqi.utils.MessageEvent.updatedUserInfo)
                    then()
                }

                override fun onFailure(call: Call<ApiResponse<Map<String, Long>>>, t: Throwable) {
                    LogUtils.e(t.message)
                    // then runs on failure as well, so the caller's flow goes on without an
                    // account.
                    then()
                }
            })
    }
}
