package com.obnevex.jetpackmvvm.network

/**
 *request error Model
 */
data class ApiErrorModel(
    var status: Int,//状态码
    var message: String//错误信息
)
