// Stand-in for Facebook Audience Network: a rewarded video ad; a shown video plays to its end.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FullScreenAd {
    private RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context, String placementId) {
        super(context, placementId);
    }

    public class RewardedVideoLoadAdConfig {
        final RewardedVideoAdListener listener;
        final String bid;
        final boolean withBid;

        RewardedVideoLoadAdConfig(RewardedVideoAdListener listener, String bid, boolean withBid) {
            this.listener = listener;
            this.bid = bid;
            this.withBid = withBid;
        }
    }

    public class RewardedVideoAdLoadConfigBuilder {
        private RewardedVideoAdListener listener;
        private String bid;
        private boolean withBid;

        public RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
            return this;
        }

        public RewardedVideoAdLoadConfigBuilder withBid(String bid) {
            this.bid = bid;
            this.withBid = true;
            return this;
        }

        public RewardedVideoLoadAdConfig build() {
            return new RewardedVideoLoadAdConfig(listener, bid, withBid);
        }
    }

    public class RewardedVideoShowAdConfig {
    }

    public class RewardedVideoShowAdConfigBuilder {
        public RewardedVideoShowAdConfig build() {
            return new RewardedVideoShowAdConfig();
        }
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoAdLoadConfigBuilder();
    }

    public RewardedVideoShowAdConfigBuilder buildShowAdConfig() {
        return new RewardedVideoShowAdConfigBuilder();
    }

    public void loadAd(RewardedVideoLoadAdConfig config) {
        listener = config.listener;
        load(listener, config.bid, config.withBid);
    }

    public boolean show() {
        if (!loaded || listener == null) {
            return false;
        }
        loaded = false;
        final RewardedVideoAdListener l = listener;
        // Impression, completion and close are reported together and nothing plays, so a
        // successful show() always ends in completion here, whereas Audience Network plays the
        // video and the user may close it before it ends.
        handler.post(() -> {
            l.onLoggingImpression(this);
            l.onRewardedVideoCompleted();
            l.onRewardedVideoClosed();
        });
        return true;
    }

    public boolean show(RewardedVideoShowAdConfig config) {
        return show();
    }
}
