/*
 * Reports the outcome of a request to show a pet.
 */
package com.example.puqing.mypet.callback;

public interface MyPetCallBack {
    void success(Boolean isInitSuccess);
    void error(String error);
    void buyVip();
}
