/*
 * Runs the app's ad flows and reports their end through AdCallback.onClosed. loadAd shows an
 * interstitial whose LoadCallback, once it closes, registers a DialogCallback so the next loaded
 * ad opens as a dialog tagged "ad" via showAdDialog. showAward picks one of two award popups, and
 * showRewardedVideo requests a rewarded ad.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.belrivio.me.ui.dialog.AdDialogFragment;
import com.belrivio.me.ui.dialog.AwardPopupwindow;
import com.belrivio.me.ui.dialog.AwardTwoPopupwindow;

public class AdController {
    public static AdController instance;
    /**
     * Creates the shared controller on the first call and returns that same one afterwards.
     */
    public static AdController getInstance() {
        if (instance == null) instance = new AdController();
        return instance;
    }

    /**
     * LoadCallback reports the result. When the ad closes it registers a dialog listener; when
     * none is shown it closes right away.
     */
    public void loadAd(FragmentManager fragmentManager, AdCallback callback) {
        AdManager3.getInstance().showInterstitial(new LoadCallback(this,callback,fragmentManager));
    }

    public final void showAdDialog(FragmentManager fragmentManager, AdCallback callback, String packageName, String title, String desc, String iconUrl) {
        BaseDialogFragment dialogFragment = (AdDialogFragment)
                fragmentManager.findFragmentByTag("ad");
        // A new dialog is shown only when no fragment tagged "ad" exists or the existing one's
        // dialog is no longer showing, so a second ad does not stack over a visible one.
        if (dialogFragment == null || (dialogFragment != null && !dialogFragment.getDialog().isShowing()))  {

            BaseDialogFragment newDialog = AdDialogFragment.newInstance(packageName, title, desc, iconUrl);
            newDialog.show(fragmentManager, "ad");
            // Dismissing the dialog ends the flow, reporting onClosed when a callback was given.
            newDialog.setOnDismissListener(() -> {
                if (callback != null) {
                    callback.onClosed();
                }
            });
        }
    }

    public void showAward(Context context, AdCallback callback) {
        // When ads are disabled nothing is shown and the callback is never called.
        if (!AdManager3.getInstance().isAdsDisabled()) {
            // A stored subscribeVersion of 1, or none at all, picks the first popup; any other
            // value picks the second. In both cases a click reports onClosed.
            if (AppUtils2.Companion.getLongOrDefault("subscribeVersion", 1L) == 1L) {
                AwardPopupwindow awardDialog = new AwardPopupwindow(context);
                awardDialog.showPopupWindow();
                awardDialog.setIOnClickListener(() -> callback.onClosed());
            } else {
                AwardTwoPopupwindow awardDialog = new AwardTwoPopupwindow(context);
                awardDialog.showPopupWindow();
                awardDialog.setIOnClickListener(() -> callback.onClosed());
            }
        }
    }

    public void showRewardedVideo(Context context, AdCallback callback) {
        DebugLog.debug("IsLoaded");
        // Only onRewardEarned closes through the callback. Not ready and error both just show a toast.
        AdManager3.getInstance().showRewarded(new AdEventListener() {
            @Override
            public void onRewardEarned() {
                callback.onClosed();
            }

            @Override
            public void onAdUnavailable() {
                Toast.makeText(context, "Advertising is not ready", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onClosedWithoutReward() {
                Toast.makeText(context, "Advertising is not ready", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
