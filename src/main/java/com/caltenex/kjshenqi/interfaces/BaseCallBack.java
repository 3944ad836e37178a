package com.caltenex.kjshenqi.interfaces;

/**
 * Result of a longer task: its data, a failure or an error message, and the end.
 */
public interface BaseCallBack<T> {
    void onSuccess(T data);

    void onFailure(String errMsg);

    void onError(String errorMsg);

    void onComplete();
}
