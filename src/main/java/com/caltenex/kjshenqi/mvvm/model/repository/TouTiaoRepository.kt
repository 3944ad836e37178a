/*
 * Sends an event record to the TouTiao API service and, for pay events only, reports the outcome
 * to Umeng analytics.
 */
package com.caltenex.kjshenqi.mvvm.model.repository

import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.mvvm.base.BaseRepository
import com.caltenex.kjshenqi.mvvm.http.api.TouTiaoApiService
import com.caltenex.kjshenqi.mvvm.model.dto.TouTiaoEventDTO
import com.umeng.analytics.MobclickAgent

/**
 * 头条
 */
class TouTiaoRepository(private val touTiaoApiService: TouTiaoApiService) : BaseRepository() {

    suspend fun touTiaoEvent(touTiaoEventDTO: TouTiaoEventDTO){
         val result = touTiaoApiService.touTiaoEventApi(touTiaoEventDTO)
         // Events of any other type are still sent, but their response is ignored and no analytics
         // event is logged.
         if (touTiaoEventDTO.event_type == "active_pay"){
             // A response code of 0 is logged as CSJ_pay_success; any other code is logged as
             // CSJ_pay_fail.
             if (result.code == 0){
                 MobclickAgent.onEvent(MyApplication.context,"CSJ_pay_success")
             }else{
                 MobclickAgent.onEvent(MyApplication.context,"CSJ_pay_fail")
             }
         }
    }
}
