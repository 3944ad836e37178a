/*
 * Callback whose success and failure handlers default to doing nothing.
 */
package com.caltenex.kjshenqi.request

interface RequestListener {

    fun onResponse(){}
    fun onFailure(){}
}
