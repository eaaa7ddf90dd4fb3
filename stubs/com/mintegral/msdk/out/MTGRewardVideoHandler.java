// Stand-in for the Mintegral SDK: rewarded video of a unit: a unit id fills; a shown video plays to its end and closes with the reward.
package com.mintegral.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class MTGRewardVideoHandler {
    private final String placementId;
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready;

    public MTGRewardVideoHandler(Context context, String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    /**
     * No network request is made, unlike the SDK: a non-empty unit id alone decides fill.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(unitId)) {
                listener.onVideoLoadFail("no fill");
                return;
            }
            ready = true;
            listener.onLoadSuccess(placementId, unitId);
            listener.onVideoLoadSuccess(placementId, unitId);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(String rewardId) {
        show(rewardId, "");
    }

    public void show(final String rewardId, String userId) {
        if (!ready || listener == null) {
            if (listener != null) listener.onShowFail("not ready");
            return;
        }
        ready = false;
        // No video appears: show, completion, end card and rewarded close come at once.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow();
            listener.onVideoComplete(placementId, unitId);
            listener.onEndcardShow(placementId, unitId);
            listener.onAdClose(true, rewardId, 1f);
        });
    }
}
