/*
 * Lets a request report its response body as text, or a failure.
 */
package com.caltenex.kjshenqi.interfaces;

/**
 * 请求成功（回应的正文）或失败（NetWorkUtil.defalutRequestHeader）
 */
public interface RequestCallBack {
    void success(String result);

    void faile();
}
