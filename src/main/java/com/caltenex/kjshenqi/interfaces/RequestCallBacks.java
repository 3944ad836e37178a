package com.caltenex.kjshenqi.interfaces;

/**
 * Result of a form request made through NetWorkUtils: the response text, or a failure.
 */
public interface RequestCallBacks {
    void success(String string);

    void faile();
}
