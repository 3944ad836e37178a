package com.caltenex.kjshenqi.cache

import android.content.Context
import com.caltenex.kjshenqi.base.MyApplication
import com.google.gson.Gson

/**
 * Keeps objects as JSON (strings as they are) under a key in the "cache" preferences, to show until fresh data arrives.
 */
object CacheManager {
    private val gson = Gson()

    private fun preferences() = MyApplication.context.getSharedPreferences("cache", Context.MODE_PRIVATE)

    fun putCache(key: String, value: Any?) {
        preferences().edit().putString(key, if (value is String) value else gson.toJson(value)).apply()
    }

    fun getCache(key: String): String? = preferences().getString(key, null)

    fun <T> fromJson(key: String, clazz: Class<T>): T? = try {
        getCache(key)?.let { gson.fromJson(it, clazz) }
    } catch (e: Exception) {
        null
    }
}
