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

    public TimeResponseCallback(TimeCallBack callback) {
        this.callback = callback;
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
            String body = new String(response.body, "utf-8");
            if (!TextUtils.isEmpty(body)) {
                // Keep only the digits of the returned time
                String time = body.replaceAll("[^\\d]+", "");
                if (Logger.isDebug()) {
                    Logger.debug("TimeZone return time: " + time);
                }
                if (this.callback != null) {
                    this.callback.onSuccess(time);
                }
            } else if (this.callback != null) {
                this.callback.onFail(401, "getTime cfg data is empty!!!");
            }
        } catch (Exception e) {
            if (this.callback != null) {
                this.callback.onFail(402, e.getLocalizedMessage());
            }
        }
    }
}
