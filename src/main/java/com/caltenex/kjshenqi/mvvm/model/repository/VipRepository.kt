/*
 * Loads the VIP configuration entries for a given type through VipApiService. unpacking passes the
 * list to success or a message string to failure, so getVipConfig itself returns nothing.
 */
package com.caltenex.kjshenqi.mvvm.model.repository

import com.caltenex.kjshenqi.mvvm.base.BaseRepository
import com.caltenex.kjshenqi.mvvm.extensions.unpacking
import com.caltenex.kjshenqi.mvvm.http.api.VipApiService
import com.caltenex.kjshenqi.mvvm.model.vo.VipConfigVO

import java.util.ArrayList

class VipRepository(
    private val apiService: VipApiService
) : BaseRepository() {

    suspend fun getVipConfig(
        type: String,
        success: (ArrayList<VipConfigVO>) -> Unit,
        failure: (String) -> Unit
    ) {
        apiService.getVipConfigApi(type).unpacking<ArrayList<VipConfigVO>>(success, failure)
    }

}
