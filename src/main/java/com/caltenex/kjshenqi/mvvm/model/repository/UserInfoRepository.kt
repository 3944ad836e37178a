/*
 * Fetches the user's coin data through UserInfoApiService, and unpacking hands the CoinVO to the
 * caller's success callback instead of returning it.
 */
package com.caltenex.kjshenqi.mvvm.model.repository

import com.caltenex.kjshenqi.mvvm.base.BaseRepository
import com.caltenex.kjshenqi.mvvm.extensions.unpacking
import com.caltenex.kjshenqi.mvvm.http.api.UserInfoApiService
import com.caltenex.kjshenqi.mvvm.model.vo.CoinVO

class UserInfoRepository(
    private val apiService: UserInfoApiService
) : BaseRepository() {

    suspend fun coinQuery(success: (CoinVO) -> Unit) {
        apiService.coinQueryApi().unpacking<CoinVO>(success)
    }

}
