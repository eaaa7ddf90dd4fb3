package com.brarevia.sdk.nads;

import android.text.TextUtils;

import com.brarevia.sdk.nads.listener.TimeCallBack;

import java.io.IOException;

import unnamed.Callback;
import unnamed.HttpRequest;
import unnamed.Response;
import unnamed.Logger;

/**
 * Handles the time request's response. The body is decoded as UTF-8. A non-empty body goes to
 * onSuccess, an empty one to onFail with 401, and any exception, a failed request too, to onFail
 * with 402.
 */
public class TimeResponseCallback implements Callback {
    public final TimeCallBack callback;

    public TimeResponseCallback(AdManager adManager, TimeCallBack timeCallBack) {
        this.callback = timeCallBack;
    }

    @Override
    public void onFailure(HttpRequest call, IOException iOException) {
        if (this.callback != null) {
            this.callback.onFail(402, iOException.getLocalizedMessage());
        }
    }

    @Override
    public void onResponse(Response response) {
        try {
            String str = new String(response.body, "utf-8");
            if (!TextUtils.isEmpty(str)) {
                // Keep only the digits of the returned time
                String str2 = new String(str.replaceAll("[^\\d]+", ""));
                if (Logger.isDebug()) {
                    Logger.debug("TimeZone return time: " + str2);
                }
                if (this.callback != null) {
                    this.callback.onSuccess(str2);
                }
            } else if (this.callback != null) {
                this.callback.onFail(401, "getTime cfg data is empty!!!");
            }
        } catch (Exception e) {
            TimeCallBack timeCallBack = this.callback;
            if (timeCallBack != null) {
                timeCallBack.onFail(402, e.getLocalizedMessage());
            }
        }
    }
}
