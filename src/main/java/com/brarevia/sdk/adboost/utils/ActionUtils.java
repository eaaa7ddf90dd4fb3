package com.brarevia.sdk.adboost.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brarevia.sdk.adboost.model.SelfAdData;

import unnamed.Logger;

/**
 * Opens a house ad's target: its page for a follow task, else its app in the store. An offer
 * becomes a task whose coins are paid once it is done.
 */
public final class ActionUtils {
    public static void gotoAction(Activity activity, SelfAdData ad, String adtype) {
        if (activity == null || ad == null) {
            return;
        }
        if ("offer".equals(adtype)) {
            TaskUtils.addTaskData(ad, adtype);
        }
        Uri uri;
        if ("follow".equals(ad.tasktype) && !TextUtils.isEmpty(ad.pageid)) {
            uri = Uri.parse(ad.pageid);
        } else {
            uri = Uri.parse("market://details?id=" + ad.pkgname);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger.error("gotoAction", e);
        }
    }
}
