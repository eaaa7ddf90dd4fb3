/*
 * Runs a GDPR consent flow through static state shared by every caller. startConsent stores the
 * activity and start time, then runs init once. init loads the local config and replays any stored
 * decision to observers, or schedules a default. It then requests a geo update. When the geo
 * update calls back, the dialog is shown only for an unconfirmed EU user within 2000 ms of start,
 * and ad configs refresh once enough seconds have passed since the stored "update_data_time".
 * setPolicyAgreed saves the choice, notifies observers and may fire the stored callback.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fineboost.core.plugin.GDPRDialog;

import java.util.ArrayList;
import java.util.List;

public class ConsentManager {
    /**
     * Bound to the main looper, so the posted dialog and the delayed default both run on the UI
     * thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static List<ConsentObserver> listeners = new ArrayList<>();
    /**
     * The delayed default in init does nothing once this is true.
     */
    public static boolean timeoutExpired = false;

    public static void checkGdpr() {
        showGdprDialogIfNeeded();
    }

    public static void setAutoShowGdpr(boolean show) {
        AppConfig.autoShowGdpr = show;
    }
    public static Activity activity;
    /**
     * Set once by startConsent; showGdprDialogIfNeeded measures elapsed milliseconds from it.
     */
    public static long startTime;
    /**
     * Guards init, so later startConsent calls only replace the stored activity.
     */
    public static boolean initialized;
    public static void showGdprDialogIfNeeded() {
        if (Logger.isDebug()) {
            Logger.debug("gdpr init confirm_gdpr=" + AppConfig.confirmGdpr + ",iseu=" + AppConfig.isEu + ",agree=" + AppConfig.agreePolicy);
        }
        // Continues only when isEu is exactly 1 and no decision is confirmed; isEu 0 or 2, or a
        // confirmed choice, skips the dialog.
        if (AppConfig.isEu != 1 || AppConfig.confirmGdpr) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        // If startConsent never ran, startTime is 0, nowTime is the full epoch time and the 2000
        // ms check always suppresses the dialog.
        long nowTime = currentTime - startTime;
        if (Logger.isDebug()) {
            Logger.debug("gdpr timeout time=" + nowTime);
        }
        // Too long since startup: do not show the dialog
        if (nowTime > 2000) {
            // For example, a geo result arriving 2500 ms after start gives nowTime 2500, so no
            // dialog appears.
            return;
        }
        if (Logger.isDebug()) {
            Logger.debug("gdpr show confirm_gdpr=" + AppConfig.confirmGdpr + ",iseu=" + AppConfig.isEu + ",agree=" + AppConfig.agreePolicy);
        }
        // The runnable reads the static activity when it runs, not when it is posted.
        mainHandler.post(new Runnable() {
            public void run() {
                new GDPRDialog(activity).show();
            }
        });
    }

    public static void agree() {
        // Observers are cleared whenever any activity is destroyed, so earlier registrations stop
        // hearing results.
        for (ConsentObserver listener : listeners) {
            listener.agree();
        }
    }

    public static void disagree() {
        for (ConsentObserver listener : listeners) {
            listener.disagree();
        }
    }

    public static String getConsentInfo() {
        return Utils.getConsentInfo();
    }

    public static String getPrivacyUrl() {
        return AppConfig.privacyUrl;
    }

    public static void init(GdprCallback callback) {
        try {
            // Stored first, so setPolicyAgreed can fire it later.
            ConsentManager.callback = callback;
            AdConfigManager.getInstance().loadLocalConfig();
            if (AppConfig.confirmGdpr) {
                if (AppConfig.agreePolicy) {
                    agree();
                } else {
                    disagree();
                }
            } else if (AppConfig.autoShowGdpr) {
                // If the user is still unconfirmed after 2500 ms, observers get disagree as the
                // default; a later setPolicyAgreed notifies them again.
                mainHandler.postDelayed(new Runnable() {
                    public void run() {
                        if (!timeoutExpired) {
                            if (AppConfig.confirmGdpr) {
                                if (AppConfig.agreePolicy) {
                                    agree();
                                } else {
                                    disagree();
                                }
                            } else {
                                disagree();
                            }
                        }
                    }
                }, 2500);
            }
            // Runs on every path, even when consent was already confirmed.
            requestUpdate();
        } catch (Exception e) {
            // Exceptions are only logged; startConsent still sets initialized afterwards, so init
            // is not retried.
            Logger.error("init error!", e);
        }
    }

    public static int isEu() {
        // Reads storage directly rather than the in-memory AppConfig.isEu that the dialog check
        // uses.
        return AdContextHolder.storage.getInt("is_eu");
    }

    public static void startConsent(Activity context, GdprCallback callback) {
        activity = context;
        try {
            if (!initialized) {
                ConsentManager.startTime = System.currentTimeMillis();
                ConsentManager.init(callback);
                ConsentManager.initialized = true;
            }
        } catch (Exception e) {
            Logger.error("onCreate error!", e);
        }
    }

    public static void onActivityStarted(Activity activity) {
    }
    public static void onActivityDestroyed(Activity activity) {
        if (listeners.size() > 0) {
            listeners.clear();
        }
    }

    public static void checkUpdateData(Activity context) {
        activity = context;
        // Seconds, the same unit as the stored time; stored 1000, now 1600 and interval 600 give
        // diff 600, which triggers a refresh.
        long currentTime = System.currentTimeMillis() / 1000;
        try {
            long lastUpdateTime = AdContextHolder.storage.getLong("update_data_time");
            long diff = currentTime - lastUpdateTime;
            if (Logger.isDebug()) {
                Logger.debug("update data time==>" + AppConfig.onResumeInterval + ",diff==>" + diff);
            }
            if (diff >= AppConfig.onResumeInterval) {
                AdConfigManager.getInstance().updateAdConfigs();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static void setAgreeChildren(int agreeChildren) {
        AppConfig.agreeChildren = agreeChildren;
        // Persisted so the value outlives the in-memory AppConfig copy.
        AdContextHolder.storage.putInt("agree_children", AppConfig.agreeChildren);
    }

    public static void setLogEnabled(boolean enabled) {
        Logger.setDebug(enabled);
    }

    public static void addListener(ConsentObserver listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public static void setPolicyAgreed(boolean agree) {
        AppConfig.agreePolicy = agree;
        // Both flags are saved before observers are notified, so observers see the confirmed
        // state.
        AdContextHolder.storage.putBoolean("agree_policy", AppConfig.agreePolicy);
        AppConfig.confirmGdpr = true;
        AdContextHolder.storage.putBoolean("confirm_gdpr", AppConfig.confirmGdpr);
        if (agree) {
            agree();
        } else {
            disagree();
        }
        // Fires only when notifyOnConfirm is set; the callback is the last non-null one passed to
        // init or requestUpdateWithCallback.
        if (AppConfig.notifyOnConfirm && callback != null) {
            callback.onCall();
        }
    }

    public static void showDialog() {
        // Makes no checks and does not post, so call it on the main thread after an activity is
        // stored.
        new GDPRDialog(activity).show();
    }

    public static void requestGeo() {
        try {
            // With a null callback, no dialog check or config refresh follows.
            GeoUpdater.update(null);
        } catch (Exception e) {
            Logger.error("updateGeo error", e);
        }
    }

    public static void requestUpdate() {
        requestUpdateWithCallback(null);
    }

    public static void requestUpdateWithCallback(GdprCallback callback) {
        // A null argument keeps the previously stored callback.
        if(callback!=null) {
            ConsentManager.callback = callback;
        }
        GeoUpdater.update(new GdprCallback() {
            public void onCall() {
                // The only place where the automatic dialog check runs.
                if (AppConfig.autoShowGdpr) {
                    checkGdpr();
                }
                if (consentListener != null) {
                    // Receives the raw isEu value on each geo result.
                    consentListener.onEuResult(AppConfig.isEu);
                }
                // This check uses geoInterval, not onResumeInterval as checkUpdateData
                // does.
                long fixtime = AppConfig.geoInterval;
                long currentTime = System.currentTimeMillis() / 1000;
                long timeDiff = currentTime - AdContextHolder.storage.getLong("update_data_time");
                if (timeDiff >= fixtime) {
                    AdConfigManager.getInstance().updateAdConfigs();
                }
            }
        });
    }

    public static GdprCallback callback;
    public static ConsentListener consentListener;
}
