/*
 * Response body that carries only a status code and a message, with no data payload.
 */
package com.caltenex.kjshenqi.mvvm.http.bean

data class TTResponseWrapper(var code: Int, /*返回状态码*/
                             var message: String /*提示信息*/)
