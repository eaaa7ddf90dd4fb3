// Stand-in for the Aliyun Log Service Android SDK (old LOGClient API): the log entries of one send, with source and topic.
package com.aliyun.sls.android.sdk.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class LogGroup {
    public final String source;
    public final String topic;
    public final List<Log> logs = new ArrayList<>();

    public LogGroup(String source, String topic) {
        this.source = source;
        this.topic = topic;
    }

    public void PutLog(Log log) {
        logs.add(log);
    }

    public String LogGroupToJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("__source__", source);
            json.put("__topic__", topic);
            JSONArray array = new JSONArray();
            for (Log log : logs) {
                array.put(new JSONObject(log.GetContent()));
            }
            json.put("__logs__", array);
        } catch (Exception e) {
            return "{}";
        }
        return json.toString();
    }
}
