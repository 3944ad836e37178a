/*
 * Sends POST requests with form parameters through one shared, lazily created Volley queue. The
 * body string goes to RequestCallBack, and the raw response headers are handed to HeaderListener
 * before parsing. A double-checked instance accessor sits next to the static helper.
 */
package com.caltenex.kjshenqi.utils

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.interfaces.HeaderListener
import com.caltenex.kjshenqi.interfaces.RequestCallBack

class NetWorkUtil{

    companion object{

        /**
         * The queue is built on first use from MyApplication.context, so that context must be set
         * before the first request.
         */
        private val requestQueue by lazy { Volley.newRequestQueue(MyApplication.context) }

        fun defalutRequestHeader(url:String, parmater:Map<String, String>,requestCallBack:RequestCallBack,headerListener: HeaderListener){

            val stringRequest = object : StringRequest(Request.Method.POST, url,
                Response.Listener<String> {s: String? ->
                    s?.let {
                        requestCallBack.success(it)
                    }
                },
                Response.ErrorListener { volleyError: VolleyError ->
                    requestCallBack.faile()
                }){

                override fun getParams(): Map<String, String> {
                    return parmater
                }
                // Runs on a Volley network thread before the success listener, so getHeader must
                // not touch views directly.
                override fun parseNetworkResponse(response: NetworkResponse): Response<String> {
                    headerListener.getHeader(response)
                    return super.parseNetworkResponse(response)
                }
            }
            // All calls share one request queue.
            requestQueue.add(stringRequest)
        }
    }

    private val netWorkUtil: NetWorkUtil?=null

    @Volatile
    private var instance:NetWorkUtil?=null

    fun getIstance(): NetWorkUtil?{
        if (instance==null){
            synchronized(NetWorkUtil::class.java){
                if (instance==null){
                    instance= NetWorkUtil()
                }
            }
        }
        return instance
    }
}
