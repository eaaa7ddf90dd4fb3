// Stand-in for Facebook Audience Network: an interstitial ad.
package com.facebook.ads;

import android.content.Context;

import java.util.EnumSet;

public class InterstitialAd extends FullScreenAd {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;
        final String bid;
        final boolean withBid;

        InterstitialLoadAdConfig(InterstitialAdListener listener, String bid, boolean withBid) {
            this.listener = listener;
            this.bid = bid;
            this.withBid = withBid;
        }
    }

    public class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;
        private String bid;
        private boolean withBid;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The flags are ignored in this stub, while Audience Network uses them to choose which
         * assets to cache before it reports the ad loaded.
         */
        public InterstitialAdLoadConfigBuilder withCacheFlags(EnumSet<CacheFlag> flags) {
            return this;
        }

        public InterstitialAdLoadConfigBuilder withBid(String bid) {
            this.bid = bid;
            this.withBid = true;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener, bid, withBid);
        }
    }

    public class InterstitialShowAdConfig {
    }

    public class InterstitialShowAdConfigBuilder {
        public InterstitialShowAdConfig build() {
            return new InterstitialShowAdConfig();
        }
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public InterstitialShowAdConfigBuilder buildShowAdConfig() {
        return new InterstitialShowAdConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        load(listener, config.bid, config.withBid);
    }

    public boolean show() {
        if (!loaded || listener == null) {
            return false;
        }
        loaded = false;
        final InterstitialAdListener l = listener;
        // All three callbacks come in one main-thread task right after show(), and no ad is put on
        // screen, whereas Audience Network reports dismissal only when the user closes the ad.
        handler.post(() -> {
            l.onInterstitialDisplayed(this);
            l.onLoggingImpression(this);
            l.onInterstitialDismissed(this);
        });
        return true;
    }

    public boolean show(InterstitialShowAdConfig config) {
        return show();
    }
}
