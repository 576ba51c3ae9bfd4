/*
 * Reports an outcome as an integer status code plus a text message.
 */
package com.belvolio.Qimuxiaowu;

public interface AndroidCallback {
    void onResult(int code,String message);
}
