package com.caltenex.kjshenqi.request.base

import com.caltenex.kjshenqi.utils.UrlUtil
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit clients: the app API (UrlUtil.NewBaseUrl) by default, or any base URL, each
 * adding the common query parameters (ParamInterceptor) and the error toasts (ErrorInterceptor).
 */
object RetrofitUtil {
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(ParamInterceptor())
            .addInterceptor(ErrorInterceptor())
            .build()
    }

    @get:JvmName("defaultRetrofit")
    val defaultRetrofit: Retrofit by lazy { getRetrofit(UrlUtil.NewBaseUrl) }

    @JvmStatic
    fun getDefaultRetrofit(): Retrofit = defaultRetrofit

    @JvmStatic
    fun getRetrofit(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    // For the calls made over the server's certificate (the cat's feedback): the same client.
    @JvmStatic
    fun getRetrofitWithCertificate(baseUrl: String): Retrofit = getRetrofit(baseUrl)
}
