/*
 * Callback handlers accepting optional response data or a failure message.
 */
package com.caltenex.kjshenqi.request

interface RequestListener2 {

    fun onResponse(data : Any? = null){}
    fun onFailure(message : String? = null){}
}
