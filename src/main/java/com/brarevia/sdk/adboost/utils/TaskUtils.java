/*
 * Keeps a shared list of ad tasks and writes the whole list to storage under "taskAdDatas" after
 * each add, event check and reward check. initTaskData replaces the list with the stored copy.
 * addTaskData appends a task unless a matching follow or install task already exists. checkEvent
 * lets each unfinished task check itself. checkTask totals the exchanged coins of unfinished offer
 * tasks that have a result and reports the total to a listener. filterTaskData tells whether a
 * matching task is already completed.
 */
package com.brarevia.sdk.adboost.utils;

import android.text.TextUtils;

import com.brarevia.sdk.adboost.SelfAgent;
import com.brarevia.sdk.adboost.SelfConstant;
import com.brarevia.sdk.adboost.model.SelfAdData;
import com.brarevia.sdk.adboost.model.TaskData;

import java.util.ArrayList;

import unnamed.AdContextHolder;
import unnamed.Logger;
import com.brarevia.sdk.TaskActiveListener;

/**
 * 任务相关Utils
 */

public final class TaskUtils {

    /**
     * Static and shared by every method here, in insertion order. It is always persisted as one
     * object under "taskAdDatas".
     */
    public static final ArrayList<TaskData> taskDatas = new ArrayList<TaskData>();

    /**
     * 添加广告任务
     */
    public static void addTaskData(SelfAdData selfAdData, String adtype) {
        // Matching ignores whether a task is finished. For example, an existing follow task with
        // socialid "a" and feature "f" blocks a new follow task with socialid "a" and feature "f".
        // A follow task also matches on a non-empty pageid plus feature. An install task matches
        // on a non-empty pkgname.
        for (TaskData taskData : taskDatas) {
            if ("follow".equals(taskData.tasktype) && "follow".equals(selfAdData.tasktype)) {   //关注task的唯一性
                if (!TextUtils.isEmpty(selfAdData.socialid) && !TextUtils.isEmpty(selfAdData.feature)
                        && selfAdData.socialid.equals(taskData.socialid) && selfAdData.feature.equals(taskData.feature)) {
                    return;
                } else if (!TextUtils.isEmpty(selfAdData.pageid) && !TextUtils.isEmpty(selfAdData.feature)
                        && selfAdData.pageid.equals(taskData.pageid) && selfAdData.feature.equals(taskData.feature)) {
                    return;
                }

            } else if ("install".equals(taskData.tasktype) && "install".equals(selfAdData.tasktype)) {  //安装task的唯一性
                if (!TextUtils.isEmpty(selfAdData.pkgname) && selfAdData.pkgname.equals(taskData.pkgname)) {
                    return;
                }
            }
        }
        TaskData task = new TaskData();
        if (null != selfAdData) {
            task.tasktype = selfAdData.tasktype;
            task.pkgname = selfAdData.pkgname;
            task.feature = selfAdData.feature;
            task.socialid = selfAdData.socialid;
            task.pageid = selfAdData.pageid;
            task.page = selfAdData.page;
            task.duration = selfAdData.duration;
            task.coins = selfAdData.coins;
            task.res = selfAdData.res;
            task.ad_pubid = selfAdData.ad_pubid;
        }
        // adtype is stored even when selfAdData is null, leaving the other fields at their
        // defaults.
        task.adtype = adtype;
        // Start time in whole seconds since the epoch.
        task.taskStartTime = System.currentTimeMillis() / 1000;
        taskDatas.add(task);
        AdContextHolder.storage.putObject("taskAdDatas", taskDatas);
    }


    /**
     * 检测监听任务
     */
    public static void checkEvent() {
        // Null entries and tasks whose result is already true are skipped.
        for (TaskData taskData : taskDatas) {
            if (taskData != null) {
                if (!taskData.result) {
                    taskData.checkEvent();
                }
            }
        }
        // Persists any state that the task checks changed. A storage failure is only logged.
        try {
            //taskDatas写入异常时捕获记录
            AdContextHolder.storage.putObject("taskAdDatas", taskDatas);
        } catch (Exception e) {
            Logger.error("checkEvent error", e);
        }
    }

    /**
     * 查看完成任务
     */
    public static void checkTask(TaskActiveListener listener) {
        try {
            //检查任务
            int coins = 0;
            // Counts the matched tasks for the log lines only.
            int i = 0;
            for (TaskData taskData : taskDatas) {
                if (taskData.result) {
                    continue;
                }
                // Only unfinished "offer" tasks with a result add coins, scaled by
                // SelfConstant.exchange. For example, coins 10 with exchange 2 adds 20.
                if (taskData.hasTaskResult() && "offer".equals(taskData.adtype)) {
                    i++;
                    Logger.debug("taskAdDatas of " + i + " coins = " + taskData.coins * SelfConstant.exchange);
                    //按汇率计算
                    coins += (taskData.coins * SelfConstant.exchange);
                }
            }
            //上报任务
            Logger.debug("taskAdDatas Constant.exchange=" + SelfConstant.exchange);
            Logger.debug("taskAdDatas totalCoins=" + coins);
            // A total of zero reports nothing. The listener that was passed in takes priority over
            // SelfAgent.activeListener. If neither is set, the total is not reported.
            if (coins > 0) {
                if (listener != null) {
                    listener.onReward(AdContextHolder.context, coins);
                } else {
                    if (SelfAgent.activeListener != null) {
                        SelfAgent.activeListener.onReward(AdContextHolder.context, coins);
                    }
                }
            }

            AdContextHolder.storage.putObject("taskAdDatas", taskDatas);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 过滤重复任务添加的情况
     */
    public static boolean filterTaskData(SelfAdData selfAdData) {
        // A null ad data is treated as no duplicate.
        if (selfAdData == null) {
            return false;
        } else {
            try {
                for (TaskData taskData : taskDatas) {
                    // Only completed tasks are compared, using the same follow and install
                    // matching as addTaskData.
                    if (null != taskData && taskData.result) { //过滤任务完成情况
                        if ("follow".equals(taskData.tasktype) && "follow".equals(selfAdData.tasktype)) {
                            if (!TextUtils.isEmpty(selfAdData.socialid) && !TextUtils.isEmpty(selfAdData.feature)
                                    && selfAdData.socialid.equals(taskData.socialid) && selfAdData.feature.equals(taskData.feature)
                                    ) {
                                return true;
                            } else if (!TextUtils.isEmpty(selfAdData.pageid) && !TextUtils.isEmpty(selfAdData.feature)
                                    && selfAdData.pageid.equals(taskData.pageid) && selfAdData.feature.equals(taskData.feature)
                                    ) {
                                return true;
                            }

                        } else if ("install".equals(taskData.tasktype) && "install".equals(selfAdData.tasktype)) {
                            if (!TextUtils.isEmpty(selfAdData.pkgname) && selfAdData.pkgname.equals(taskData.pkgname)) {
                                return true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        // Reached when no completed task matches, or after an exception in the scan was logged.
        return false;
    }

    public static void initTaskData() {
        try {
            // Clearing first keeps repeated calls from duplicating entries.
            taskDatas.clear();

            Object localTask = AdContextHolder.storage.getObject("taskAdDatas");
            // The cast is unchecked. A stored value of another type throws, is logged below, and
            // leaves the list empty. A missing value also leaves it empty.
            ArrayList<TaskData> dbTaskDatas = (ArrayList<TaskData>) localTask;
            if (dbTaskDatas != null)
                taskDatas.addAll(dbTaskDatas);
        } catch (Exception e) {
            Logger.error("init task data error", e);
        }

    }
}
