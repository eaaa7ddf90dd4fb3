// Stand-in for the Mintegral SDK: a banner view; a unit id fills it.
package com.mintegral.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

public class MTGBannerView extends FrameLayout {
    private String unitId;
    private BannerAdListener listener;

    public MTGBannerView(Context context) {
        super(context);
    }

    /**
     * Size and placement id are ignored in this stub.
     */
    public void init(BannerSize size, String placementId, String unitId) {
        this.unitId = unitId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
        setOnClickListener(v -> {
            if (this.listener != null) this.listener.onClick();
        });
    }

    public void load() {
        // Unlike the SDK, nothing is fetched; the unit id alone decides fill.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(unitId)) {
                listener.onLoadFailed("no fill");
            } else {
                listener.onLoadSuccessed();
            }
        });
    }
}
