/*
 * Passes a Volley request's whole NetworkResponse, headers included, to the caller.
 */
package com.caltenex.kjshenqi.interfaces;

import com.android.volley.NetworkResponse;

/**
 * 拿到回应的头（NetWorkUtil.defalutRequestHeader）
 */
public interface HeaderListener {
    void getHeader(NetworkResponse response);
}
