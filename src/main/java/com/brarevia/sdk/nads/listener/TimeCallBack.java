/*
 * Receives the digits-only time, or code 401 for an empty body and 402 for an error.
 */
package com.brarevia.sdk.nads.listener;

public interface TimeCallBack {
    void onSuccess(String time);

    void onFail(int code, String message);
}
