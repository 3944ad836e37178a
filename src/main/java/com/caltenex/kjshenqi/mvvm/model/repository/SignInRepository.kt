/*
 * Queries sign-in status and claims the sign-in award through the sign-in API service. Each
 * response is passed to the unpacking extension, so results reach the caller only through the
 * success or failure callback.
 */
package com.caltenex.kjshenqi.mvvm.model.repository

import com.caltenex.kjshenqi.mvvm.base.BaseRepository
import com.caltenex.kjshenqi.mvvm.extensions.unpacking
import com.caltenex.kjshenqi.mvvm.http.api.SignInApiService
import com.caltenex.kjshenqi.mvvm.model.vo.SignInVO

class SignInRepository(private val signInApiService: SignInApiService) : BaseRepository() {

    suspend fun signInQuery(
        success: (signInVO: SignInVO) -> Unit,
        failure: (errMsg: String) -> Unit
    ) {
        val result = signInApiService.signInQueryApi()
        result.unpacking(success, failure)
    }

    /**
     * The success callback here receives a message string rather than a data object.
     */
    suspend fun signInAward(
        success: (successMsg: String) -> Unit,
        failure: (errMsg: String) -> Unit
    ) {
        val result = signInApiService.signInAwardApi()
        result.unpacking(success, failure)
    }

}
