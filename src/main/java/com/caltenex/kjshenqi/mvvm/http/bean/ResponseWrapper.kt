/*
 * Generic response body that holds a status code, a typed data payload and a message.
 */
package com.caltenex.kjshenqi.mvvm.http.bean

data class ResponseWrapper<ResultType>(var status: Int,
                                       /*返回状态码*/
                                       var data: ResultType, /*泛型实体*/
                                       var msg: String) /*提示信息*/
