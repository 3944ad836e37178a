/*
 * Looks up a dictionary value by key through the API service and delivers the string to success or
 * the message to failure.
 */
package com.caltenex.kjshenqi.mvvm.model.repository

import com.caltenex.kjshenqi.mvvm.extensions.unpacking
import com.caltenex.kjshenqi.mvvm.http.api.DictionariesApiService

class DictionariesRepository(private val dictionariesApiService: DictionariesApiService) {
    suspend fun queryByKey(key: String, success: (String) -> Unit, failure: (msg: String) -> Unit) =
        dictionariesApiService.queryByKeyApi(key).unpacking(success, failure)
}
