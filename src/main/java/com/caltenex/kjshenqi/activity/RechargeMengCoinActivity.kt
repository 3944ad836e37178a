/*
 * Fetches the coin price list once and writes it into the shared title-and-list layout: the user's
 * balance first, then one line per coin package on sale.
 */
package com.caltenex.kjshenqi.activity

import android.os.Bundle
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.entity.pageDataEntity.RechargeMengCoinEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.UserService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 萌币充值: the user's coins and the coin packages on sale (UserService.mengCoinPrice).
 */
class RechargeMengCoinActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_title_list)
        findViewById<TextView>(R.id.titleText).text = "萌币充值"
        RetrofitUtil.getDefaultRetrofit().create(UserService::class.java).mengCoinPrice()
            .enqueue(object : Callback<ApiResponse<RechargeMengCoinEntity>> {
                override fun onResponse(
                    call: Call<ApiResponse<RechargeMengCoinEntity>>,
                    response: Response<ApiResponse<RechargeMengCoinEntity>>
                ) {
                    // With no data the request leaves the text as laid out, and onFailure leaves
                    // it unchanged too.
                    val data = response.body()?.data ?: return
                    findViewById<TextView>(R.id.contentText).text =
                        "我的萌币：${data.mengCoin}\n" + (data.mengCoinList ?: emptyList())
                            .joinToString("\n") { "${it.coin}萌币  ${it.price}元" }
                }

                override fun onFailure(call: Call<ApiResponse<RechargeMengCoinEntity>>, t: Throwable) {
                }
            })
    }
}
