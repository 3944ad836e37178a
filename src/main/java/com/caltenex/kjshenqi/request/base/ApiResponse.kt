package com.caltenex.kjshenqi.request.base

/**
 * The app API's answer: status 200 is success, msg says why not, data carries the result.
 */
data class ApiResponse<T>(
    var status: Int = 0,
    var msg: String? = null,
    var data: T? = null
)
