/*
 * Tapping the span hands the URL to whatever app handles a view intent.
 */
package com.brarevia.sdk.nads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Link span that opens privacyUrl in a viewer activity and is drawn without an underline.
 */
public class PrivacyLinkSpan extends ClickableSpan
{

    public final String privacyUrl;
    public final Activity activity;

    public PrivacyLinkSpan(String privacyUrl, Activity activity)
    {
        this.privacyUrl = privacyUrl;
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // No activity-not-found catch surrounds startActivity.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(this.privacyUrl));
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint paint)
    {
        // Because super is not called, the default link colour is not applied either, and the text
        // keeps its normal paint.
        paint.setUnderlineText(false);
    }
}
