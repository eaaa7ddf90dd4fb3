// Stand-in for the Smaato NextGen SDK (unified bidding): a banner view; an ad space id fills it.
package com.smaato.sdk.banner.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.smaato.sdk.banner.ad.AutoReloadInterval;
import com.smaato.sdk.banner.ad.BannerAdSize;

public class BannerView extends FrameLayout {
    public interface EventListener {
        void onAdLoaded(BannerView bannerView);

        void onAdFailedToLoad(BannerView bannerView, BannerError error);

        void onAdImpression(BannerView bannerView);

        void onAdClicked(BannerView bannerView);

        void onAdTTLExpired(BannerView bannerView);
    }

    private EventListener listener;
    private AutoReloadInterval reloadInterval = AutoReloadInterval.DEFAULT;

    public BannerView(Context context) {
        super(context);
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public void setAutoReloadInterval(AutoReloadInterval interval) {
        // Stored only; this stub never reloads the banner.
        reloadInterval = interval;
    }

    public void loadAd(final String adSpaceId, BannerAdSize size) {
        // Nothing is fetched and onAdImpression never fires; the ad space id alone decides fill.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(adSpaceId)) {
                listener.onAdFailedToLoad(this, BannerError.NO_AD_AVAILABLE);
            } else {
                listener.onAdLoaded(this);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
