/*
 * Fetches the user's bag once from UserService.myBackpack and writes it into the shared
 * title-and-list layout as three text lines: the coin balance, the number of coupons and the pet
 * names. A network failure shows a toast instead.
 */
package com.caltenex.kjshenqi.activity

import android.os.Bundle
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.entity.pageDataEntity.MyBackpackPageEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.UserService
import com.caltenex.kjshenqi.utils.MyToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 我的背包（MyInfoFragment）: the coins, coupons and pets in the user's bag (UserService.myBackpack).
 */
class MyBackpackActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_title_list)
        findViewById<TextView>(R.id.titleText).text = "我的背包"
        RetrofitUtil.getDefaultRetrofit().create(UserService::class.java).myBackpack()
            .enqueue(object : Callback<ApiResponse<MyBackpackPageEntity>> {
                override fun onResponse(call: Call<ApiResponse<MyBackpackPageEntity>>, response: Response<ApiResponse<MyBackpackPageEntity>>) {
                    // With no data, the server's msg, or a fallback when there is none, is
                    // toasted, and the content view keeps its layout text.
                    val bag = response.body()?.data ?: return MyToast.showToast(response.body()?.msg ?: "获取失败")
                    findViewById<TextView>(R.id.contentText).text =
                        "萌币：${bag.restIcon}\n优惠券：${bag.discounts?.size ?: 0}张\n宠物：" +
                            (bag.animals?.joinToString("、") { it.name } ?: "")
                }

                override fun onFailure(call: Call<ApiResponse<MyBackpackPageEntity>>, t: Throwable) {
                    MyToast.showToast("获取失败")
                }
            })
    }
}
