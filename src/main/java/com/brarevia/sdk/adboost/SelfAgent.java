package com.brarevia.sdk.adboost;

import android.app.Activity;
import android.content.Context;

import com.brarevia.sdk.TaskActiveListener;
import com.brarevia.sdk.adboost.model.DataAdapter;
import com.brarevia.sdk.adboost.utils.TaskUtils;

/**
 * The house ads (fineadboost): their data, and the coins of finished offer tasks.
 */
public final class SelfAgent {
    public static TaskActiveListener activeListener;
    public static Activity activity;

    public static void initData(Context context) {
        DataAdapter.load();
        TaskUtils.initTaskData();
    }

    public static void onCreate(Activity activity) {
        SelfAgent.activity = activity;
    }

    /** Back in the app: tasks the user finished meanwhile pay their coins. */
    public static void onResume(Activity activity) {
        SelfAgent.activity = activity;
        TaskUtils.checkEvent();
        TaskUtils.checkTask(null);
    }
}
