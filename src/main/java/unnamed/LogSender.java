/*
 * Replays locally stored log records through a given client: init reads every record from the
 * SDK's database and hands each one to the client to be resent.
 */
package unnamed;

import com.aliyun.sls.android.sdk.LOGClient;
import com.aliyun.sls.android.sdk.LogEntity;
import com.aliyun.sls.android.sdk.SLSDatabaseManager;

import java.util.List;

/**
 * Sends the log groups kept locally once a client exists.
 */
public final class LogSender {
    public final LOGClient client;

    public LogSender(LOGClient client) {
        this.client = client;
    }

    public void init() {
        List<LogEntity> records = SLSDatabaseManager.getInstance().queryRecordFromDB();
        for (LogEntity record : records) {
            client.resendRecord(record);
        }
    }
}
