/*
 * Serves house ads from a bundled asset list to the screens that show them. loadAdList parses
 * assets/house_ads.json once into ads and storageBucket. availableAds filters that list, dropping
 * installed apps unless asked and returning nothing while subscribed, and loadAds and loadHomeAd
 * turn its result into callbacks. openApp launches an installed app or falls back to its store
 * page. The purchased and subscribed flags are only set from outside; here only subscribed is
 * read, and AdDialogManager reads purchased.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.ad.manager.model.bean.Ad;
import com.belrivio.me.base.MyApp;
import com.google.firebase.FirebaseApp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * House (cross-promotion) ads: the promoted apps of the ad list (assets/house_ads.json, with the
 * Storage bucket of their icons), handed to the screens that show them. Apps already installed
 * are left out unless asked for, and a subscriber gets none.
 */
public class AdManager {
    public static AdManager instance;

    public List<Ad> ads;
    public String storageBucket;
    public HouseAdsLoadListener loadListener;
    public boolean purchased;
    public boolean subscribed;

    public static AdManager getInstance() {
        if (instance == null) instance = new AdManager();
        return instance;
    }

    public final Context getContext() {
        return MyApp.Companion.getHolder();
    }

    /** Reads the ad list once; an unreadable list leaves no ads. */
    public final void loadAdList() {
        // A non-null list marks the asset as read, so a failed read is not retried; the catch
        // leaves an empty list.
        if (ads != null) return;
        ads = new ArrayList<>();
        try (InputStream in = getContext().getAssets().open("house_ads.json")) {
            // available() is taken as the asset's full length, and the loop keeps reading because
            // one read may return fewer bytes.
            byte[] bytes = new byte[in.available()];
            int read = 0;
            while (read < bytes.length) read += in.read(bytes, read, bytes.length - read);
            JSONObject root = new JSONObject(new String(bytes, "UTF-8"));
            storageBucket = root.getString("storageBucket");
            JSONArray list = root.getJSONArray("ads");
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                // Each entry needs all four string keys; one bad entry throws, and the catch then
                // drops every entry, not just that one.
                ads.add(new Ad(item.getString("packageName"), item.getString("name"),
                        item.getString("desc"), item.getString("icon")));
            }
        } catch (Exception e) {
            // Entries added before the failure are removed, so the list is either complete or
            // empty.
            ads.clear();
        }
    }

    /** The listener hears (on the main thread) that the ads can be asked for. */
    public void setAdLoadListener(HouseAdsLoadListener listener) {
        // The listener is stored even when null, which cancels a pending post made for an earlier
        // listener.
        this.loadListener = listener;
        if (listener == null) return;
        loadAdList();
        if (!ads.isEmpty()) {
            // onSuccess runs later on the main thread, and only if no other listener was set
            // meanwhile; an empty list posts nothing, so the listener never hears.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (loadListener == listener) listener.onSuccess();
            });
        }
    }

    public final List<Ad> availableAds(boolean includeInstalled, int max) {
        List<Ad> result = new ArrayList<>();
        // Subscribers get an empty list before the asset is even read.
        if (subscribed) return result;
        loadAdList();
        for (Ad ad : ads) {
            // max caps the result, and a max of 0 or less gives an empty list; with three ads, the
            // first installed and max 2, the second and third are returned.
            if (result.size() >= max) break;
            if (includeInstalled || !isInstalled(ad.getPackageName())) result.add(ad);
        }
        return result;
    }

    public void loadAds(boolean includeInstalled, int count, AdsLoadCallback callback) {
        List<Ad> result = availableAds(includeInstalled, count);
        // An empty result, whether from a subscription, an empty list or every app being
        // installed, is reported as failure, not as an empty success.
        if (result.isEmpty()) {
            callback.onAdFailed();
        } else {
            callback.onSuccess(result);
        }
    }

    public void loadHomeAd(boolean includeInstalled, AdDialogListener listener) {
        // Only the first eligible ad in list order is offered.
        List<Ad> result = availableAds(includeInstalled, 1);
        if (result.isEmpty()) {
            listener.onAdEmpty();
        } else {
            Ad ad = result.get(0);
            listener.onAdLoaded(ad.getPackageName(), ad.getName(), ad.getDesc(), ad.getIcon());
        }
    }

    public final boolean isInstalled(String packageName) {
        try {
            getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the app's store page. */
    public void installApp(String packageName) {
        AppUtils.openGooglePlay(getContext(), packageName);
    }

    /** Starts the app when it is installed, else opens its store page. */
    public void openApp(String packageName) {
        // A null launch intent means no launchable activity, so the store page opens instead.
        Intent launch = getContext().getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null) {
            installApp(packageName);
            return;
        }
        // The flag lets the activity start from a context that is not an activity.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(launch);
    }

    public void openAd(String packageName) {
        openApp(packageName);
    }

    public String getStorageBucket() {
        // Null when reading failed before the key was parsed.
        loadAdList();
        return storageBucket;
    }

    public FirebaseApp getFirebaseApp() {
        return FirebaseApp.initializeApp(getContext());
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }
}
