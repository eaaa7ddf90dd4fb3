package com.brarevia.sdk.adboost.model;

import android.content.pm.PackageManager;

import unnamed.AdContextHolder;

/**
 * An offer task the user started: installing an app, or following a page for a while.
 */
public class TaskData extends SelfAdData {
    /** The ad kind that started it ("offer"). */
    public String adtype;
    /** Paid: the task's coins were counted. */
    public boolean result;
    /** The task's action was seen done. */
    public boolean done;

    /** Looks whether the task's action is done now. */
    public void checkEvent() {
        if ("install".equals(tasktype)) {
            try {
                AdContextHolder.context.getPackageManager().getPackageInfo(pkgname, 0);
                done = true;
            } catch (PackageManager.NameNotFoundException e) {
                done = false;
            }
        } else if ("follow".equals(tasktype)) {
            done = System.currentTimeMillis() / 1000 - taskStartTime >= duration;
        }
    }

    /** True once for a done task, which is then marked paid. */
    public boolean hasTaskResult() {
        checkEvent();
        if (done && !result) {
            result = true;
            return true;
        }
        return false;
    }
}
