/*
 * A lazily created single instance reports ready when a stored house offer ad exists, and shows by
 * launching SelfAdActivity in offer mode. Each show builds a broadcast action from a fresh random
 * id and passes that id to the activity as unique_id. The receiver registered for that action
 * unregisters itself on its first delivery, then reports onAdClosed for this ad.
 */
package com.brarevia.sdk.nads.ad.self;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.brarevia.sdk.adboost.SelfAdActivity;
import com.brarevia.sdk.adboost.SelfAgent;
import com.brarevia.sdk.adboost.model.DataAdapter;
import com.brarevia.sdk.nads.ad.OfferWallAdapter;
import com.brarevia.sdk.nads.model.AdsData;

import java.util.UUID;

import unnamed.AdContextHolder;

/**
 * The house offer wall: opens the offer page; the page's dismissed broadcast closes the ad.
 */
public class SelfOfferWall extends OfferWallAdapter {
    public static SelfOfferWall instance;

    public SelfOfferWall() {
        // The ad id equals the adapter name, so this ad is identified by that name and the
        // "offerwall" type alone.
        adData = new AdsData(getName(), "offerwall");
        adData.adId = getName();
    }

    public static SelfOfferWall getInstance() {
        if (instance == null) {
            instance = new SelfOfferWall();
        }
        return instance;
    }

    @Override
    public void loadAd() {
        loading = false;
        ready = DataAdapter.hasSelfAd("offer", null);
        if (ready) {
            adsListener.onAdLoadSucceeded(adData);
        } else {
            adsListener.onAdNoFound(adData);
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void show(String page) {
        // Prefers the current SelfAgent activity. Otherwise it falls back to the application-wide
        // context, which needs FLAG_ACTIVITY_NEW_TASK below.
        Context context = SelfAgent.activity != null ? SelfAgent.activity : AdContextHolder.context;
        String uniqueId = UUID.randomUUID().toString();
        adData.page = page;
        BroadcastReceiver dismissed = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                AdContextHolder.context.unregisterReceiver(this);
                adsListener.onAdClosed(adData);
            }
        };
        // The action joins the package name, ".offer.dismissed:" and the random id, so each show
        // listens only for broadcasts carrying its own id.
        IntentFilter filter = new IntentFilter(AdContextHolder.context.getPackageName() + ".offer.dismissed:" + uniqueId);
        // From API 33 the receiver is registered as not exported, so only broadcasts from this app
        // reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AdContextHolder.context.registerReceiver(dismissed, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            AdContextHolder.context.registerReceiver(dismissed, filter);
        }
        Intent intent = new Intent(context, SelfAdActivity.class);
        intent.putExtra("model", "offer");
        intent.putExtra("unique_id", uniqueId);
        intent.putExtra("ad_task_type", 0);
        // Starting an activity from a context that is not an activity requires a new task.
        if (context == AdContextHolder.context) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // onAdShow is reported as soon as startActivity returns, not when the page becomes
        // visible.
        adsListener.onAdShow(adData);
    }

    @Override
    public String getName() {
        return "fineadboost";
    }
}
