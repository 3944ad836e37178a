/*
 * Shows the user's invite code, which is their user id, right away. When InviteService.query
 * returns, it rewrites the text to add how many friends helped.
 */
package com.caltenex.kjshenqi.activity

import android.os.Bundle
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.InviteService
import com.caltenex.kjshenqi.utils.ConfigUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 邀请好友（MyInfoFragment's share item）: the user's invite code and how many friends helped (InviteService.query).
 */
class InviteFriendsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_title_list)
        findViewById<TextView>(R.id.titleText).text = "邀请好友"
        val content = findViewById<TextView>(R.id.contentText)
        content.text = "邀请码：${ConfigUtil.getUserInfo().id}"
        RetrofitUtil.getDefaultRetrofit().create(InviteService::class.java).query()
            .enqueue(object : Callback<ApiResponse<Int?>> {
                override fun onResponse(call: Call<ApiResponse<Int?>>, response: Response<ApiResponse<Int?>>) {
                    // The whole text is rewritten so the code line stays. A null count shows 0;
                    // for example, data 3 gives 已有3位好友助力.
                    content.text = "邀请码：${ConfigUtil.getUserInfo().id}\n已有${response.body()?.data ?: 0}位好友助力"
                }

                // On failure, the code-only text stays as it is.
                override fun onFailure(call: Call<ApiResponse<Int?>>, t: Throwable) {}
            })
    }
}
