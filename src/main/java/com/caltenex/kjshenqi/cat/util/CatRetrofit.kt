package com.caltenex.kjshenqi.cat.util

import com.caltenex.kjshenqi.utils.UrlUtil
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit of the cat's statistics and item calls, on the app's server.
 */
fun createRetrofit(): Retrofit = Retrofit.Builder().baseUrl(UrlUtil.NewBaseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
