/*
 * Screen where the user picks one horoscope for each of two sides and then opens a pair result.
 * Each pick comes from a selection dialog and updates that side's fields and views;
 * updatePairViews enables the result button only once both sides are picked. Going back and
 * opening the result both wait for an ad's onClosed callback. Up to three native ads are shown in
 * left, mid and right slots. Views are looked up through a per-view cache that is cleared in
 * onDestroyView, and the event subscription lives from the first visible state to onDestroy.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ad.manager.model.bean.Ad;
import com.bumptech.glide.Glide;
import com.facescan.old.scanner.funny.R;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.belrivio.me.R$id;
import com.belrivio.me.model.bean.HoroscopeBean;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class LoveHoroscopeFragment extends BaseFragment {
    /**
     * Factory holder; newInstance returns a fragment with no arguments and the default selection
     * state.
     */
    public static final Companion companion = new Companion();
    /**
     * Per-side selection state, written only by the dialog listener in showHoroscopeDialog;
     * positions start at 1 and names empty until a pick is made, and openResultPage passes them on
     * as they are.
     */
    public boolean manSelected;
    public String manName = "";
    public int manPosition = 1;
    public boolean womanSelected;
    public String womanName = "";
    public int womanPosition = 1;
    /**
     * Maps Integer view ids to views found in the current view hierarchy; created on first lookup
     * and emptied when the view is destroyed.
     */
    public HashMap viewCache;

    public static final class Companion {
        public Companion() {
        }

        public final LoveHoroscopeFragment newInstance() {
            return new LoveHoroscopeFragment();
        }
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view for an id, or looks it up in the fragment's root view and stores the
     * result; returns null without caching while the fragment has no view.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        // Layout inflated by the base fragment for this screen.
        return R.layout.fragment_choose_horoscope;
    }

    @Override
    public void onLazyLoad() {
    }

    /**
     * Type 6 shows tmp_view and type 7 hides it; other types are ignored, and so is any event
     * while the view is gone. This runs on the main thread because it changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(MessageEvent messageEvent) {
        if (getView() == null) {
            return;
        }
        int type = messageEvent.code;
        if (type == 6) {
            View cachedView = getCachedView(R$id.tmp_view);
            cachedView.setVisibility(View.VISIBLE);
        } else if (type == 7) {
            View cachedView2 = getCachedView(R$id.tmp_view);
            cachedView2.setVisibility(View.GONE);
        }
    }

    /**
     * Only shows tmp_view when a banner is showing; it never hides it, which is left to the type 7
     * event.
     */
    public final void showTmpViewIfReady() {
        AdManager3 instance = AdManager3.getInstance();
        if (instance.isBannerShowing()) {
            View cachedView = getCachedView(R$id.tmp_view);
            cachedView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes the 1-based positions and names of both sides to the result screen.
     */
    public final void openResultPage() {
        start(HoroscopeResultFragment.Companion.newInstance(this.manPosition, this.womanPosition, this.manName, this.womanName));
    }

    /**
     * With both sides picked the result button gets its active image and becomes clickable and the
     * heart image switches; in every other case both revert and the button stops taking clicks.
     * Called after each pick, after the selected flag is set.
     */
    public final void updatePairViews() {
        if (this.manSelected && this.womanSelected) {
            ((ImageView) getCachedView(R$id.tv_show_pair_result)).setImageResource(R.drawable.horoscope_show_pair_result2);
            ImageView imageView = (ImageView) getCachedView(R$id.tv_show_pair_result);
            imageView.setClickable(true);
            ((ImageView) getCachedView(R$id.iv_pic)).setImageResource(R.drawable.horoscope_heart_electric_two);
            return;
        }
        ((ImageView) getCachedView(R$id.tv_show_pair_result)).setImageResource(R.drawable.horoscope_show_pair_result1);
        ImageView pairResult = (ImageView) getCachedView(R$id.tv_show_pair_result);
        pairResult.setClickable(false);
        ((ImageView) getCachedView(R$id.iv_pic)).setImageResource(R.drawable.horoscope_heart_electric);
    }

    /**
     * Once the house ad listener reports success, three ads are requested and shown in the slots;
     * a failure hides all three slots.
     */
    public final void loadNativeAds() {
        AdManager.getInstance().setAdLoadListener(new HouseAdsLoadListener() {
            @Override
            public final void onSuccess() {
                AdManager.getInstance().loadAds(false, 3, new AdsLoadCallback() {
                    @Override
                    public void onAdFailed() {
                        // Each slot is null-checked because the callback can arrive after the view
                        // is gone, when getCachedView returns null.
                        RelativeLayout leftSlot = (RelativeLayout) LoveHoroscopeFragment.this.getCachedView(R$id.rl_left);
                        if (leftSlot != null) {
                            leftSlot.setVisibility(View.GONE);
                        }
                        RelativeLayout midSlot = (RelativeLayout) LoveHoroscopeFragment.this.getCachedView(R$id.rl_mid);
                        if (midSlot != null) {
                            midSlot.setVisibility(View.GONE);
                        }
                        RelativeLayout rightSlot = (RelativeLayout) LoveHoroscopeFragment.this.getCachedView(R$id.rl_right);
                        if (rightSlot != null) {
                            rightSlot.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(List<Ad> list) {
                        // A null or empty list hides all slots, like a failure.
                        if (list == null || list.isEmpty()) {
                            RelativeLayout leftSlot = (RelativeLayout) LoveHoroscopeFragment.this.getCachedView(R$id.rl_left);
                            if (leftSlot != null) {
                                leftSlot.setVisibility(View.GONE);
                            }
                            RelativeLayout midSlot = (RelativeLayout) LoveHoroscopeFragment.this.getCachedView(R$id.rl_mid);
                            if (midSlot != null) {
                                midSlot.setVisibility(View.GONE);
                            }
                            RelativeLayout rightSlot = (RelativeLayout) LoveHoroscopeFragment.this.getCachedView(R$id.rl_right);
                            if (rightSlot != null) {
                                rightSlot.setVisibility(View.GONE);
                                return;
                            }
                            return;
                        }
                        // Like onAdFailed, the ads can arrive after the view is gone.
                        if (LoveHoroscopeFragment.this.getView() == null) {
                            return;
                        }
                        // Ads fill slots left to right and unused slots are hidden; for example
                        // two ads put list 0 in the left slot, list 1 in the mid slot, and hide
                        // the right slot.
                        int size = list.size();
                        if (size != 1) {
                            if (size == 2) {
                                RelativeLayout leftSlot = (RelativeLayout) LoveHoroscopeFragment.this.getCachedView(R$id.rl_left);
                                ImageView leftImage = (ImageView) LoveHoroscopeFragment.this.getCachedView(R$id.iv_ad_left);
                                LoveHoroscopeFragment.this.bindAdView(leftSlot, leftImage, list.get(0));
                                RelativeLayout midSlot = (RelativeLayout) LoveHoroscopeFragment.this.getCachedView(R$id.rl_mid);
                                ImageView midImage = (ImageView) LoveHoroscopeFragment.this.getCachedView(R$id.iv_ad_mid);
                                LoveHoroscopeFragment.this.bindAdView(midSlot, midImage, list.get(1));
                                RelativeLayout rightSlot = (RelativeLayout) LoveHoroscopeFragment.this.getCachedView(R$id.rl_right);
                                rightSlot.setVisibility(View.GONE);
                            } else if (size == 3) {
                                RelativeLayout leftSlot = (RelativeLayout) LoveHoroscopeFragment.this.getCachedView(R$id.rl_left);
                                ImageView leftImage = (ImageView) LoveHoroscopeFragment.this.getCachedView(R$id.iv_ad_left);
                                LoveHoroscopeFragment.this.bindAdView(leftSlot, leftImage, list.get(0));
                                RelativeLayout midSlot = (RelativeLayout) LoveHoroscopeFragment.this.getCachedView(R$id.rl_mid);
                                ImageView midImage = (ImageView) LoveHoroscopeFragment.this.getCachedView(R$id.iv_ad_mid);
                                LoveHoroscopeFragment.this.bindAdView(midSlot, midImage, list.get(1));
                                RelativeLayout rightSlot = (RelativeLayout) LoveHoroscopeFragment.this.getCachedView(R$id.rl_right);
                                ImageView rightImage = (ImageView) LoveHoroscopeFragment.this.getCachedView(R$id.iv_ad_right);
                                LoveHoroscopeFragment.this.bindAdView(rightSlot, rightImage, list.get(2));
                            }
                        } else {
                            RelativeLayout leftSlot = (RelativeLayout) LoveHoroscopeFragment.this.getCachedView(R$id.rl_left);
                            ImageView leftImage = (ImageView) LoveHoroscopeFragment.this.getCachedView(R$id.iv_ad_left);
                            LoveHoroscopeFragment.this.bindAdView(leftSlot, leftImage, list.get(0));
                            RelativeLayout midSlot = (RelativeLayout) LoveHoroscopeFragment.this.getCachedView(R$id.rl_mid);
                            midSlot.setVisibility(View.GONE);
                            RelativeLayout rightSlot = (RelativeLayout) LoveHoroscopeFragment.this.getCachedView(R$id.rl_right);
                            rightSlot.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows the slot, loads the ad's icon from Firebase Storage using the ad's icon path and the
     * AdManager's Firebase app, and opens the ad's package with AppUtils.openGooglePlay on click.
     * Glide is bound to this fragment, so the load follows its lifecycle.
     */
    public final void bindAdView(RelativeLayout relativeLayout, ImageView imageView, Ad ad) {
        relativeLayout.setVisibility(View.VISIBLE);
        AdManager instance = AdManager.getInstance();
        FirebaseStorage instance2 = FirebaseStorage.getInstance(instance.getFirebaseApp());
        StorageReference child = instance2.getReference().child(ad.getIcon());
        Glide.with(this).load(child).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppUtils.openGooglePlay(LoveHoroscopeFragment.this._mActivity, ad.getPackageName());
            }
        });
    }

    /**
     * Side 1 fills the left (man) fields and views and any other value fills the right (woman)
     * ones. No second dialog opens while one tagged "horoscope" is showing; a found dialog
     * fragment without a Dialog throws a NullPointerException.
     */
    public final void showHoroscopeDialog(int side) {
        HoroscopeSelectDialog horoscopeSelectDialog = (HoroscopeSelectDialog) getChildFragmentManager().findFragmentByTag("horoscope");
        if (horoscopeSelectDialog != null) {
            Dialog dialog = horoscopeSelectDialog.getDialog();
            if (dialog == null) {
                throw new NullPointerException();
            }
            if (dialog.isShowing()) {
                return;
            }
        }
        // The listener is attached right after show, so the pick callback refers to this call's
        // side.
        HoroscopeSelectDialog newInstance = HoroscopeSelectDialog.Companion.newInstance();
        newInstance.show(getChildFragmentManager(), "horoscope");
        newInstance.setListener(new HoroscopeSelectDialog.HoroscopeSelectListener() {
            @Override
            public void onHoroscopeSelected(HoroscopeBean horoscopeBean, int position) {
                if (side == 1) {
                    MobclickAgent.onEvent(LoveHoroscopeFragment.this.getContext(), "dialog_horoscope_love_select_left", "position:" + position);
                    // The dialog position is 0-based and is stored 1-based, e.g. 0 becomes
                    // manPosition 1.
                    LoveHoroscopeFragment.this.manPosition = position + 1;
                    // The name is kept for openResultPage and also shown under the icon below.
                    LoveHoroscopeFragment.this.manName = horoscopeBean.getName();
                    ((ImageView) LoveHoroscopeFragment.this.getCachedView(R$id.iv_horoscope_man)).setImageResource(R.drawable.horoscope_null_horoscope2);
                    ((ImageView) LoveHoroscopeFragment.this.getCachedView(R$id.iv_horoscope_icon_man)).setImageResource(horoscopeBean.getImagePic());
                    TextView textView = (TextView) LoveHoroscopeFragment.this.getCachedView(R$id.tv_horoscope_name_man);
                    textView.setText(horoscopeBean.getName());
                    // The flag must be set before updatePairViews, which reads both flags to
                    // decide whether the result button is enabled.
                    LoveHoroscopeFragment.this.manSelected = true;
                    LoveHoroscopeFragment.this.updatePairViews();
                    return;
                }
                MobclickAgent.onEvent(LoveHoroscopeFragment.this.getContext(), "dialog_horoscope_love_select_right", "position:" + position);
                // Same 1-based conversion as the left side.
                LoveHoroscopeFragment.this.womanPosition = position + 1;
                LoveHoroscopeFragment.this.womanName = horoscopeBean.getName();
                ((ImageView) LoveHoroscopeFragment.this.getCachedView(R$id.iv_horoscope_woman)).setImageResource(R.drawable.horoscope_null_horoscope2);
                ((ImageView) LoveHoroscopeFragment.this.getCachedView(R$id.iv_horoscope_icon_woman)).setImageResource(horoscopeBean.getImagePic());
                TextView textView2 = (TextView) LoveHoroscopeFragment.this.getCachedView(R$id.tv_horoscope_name_woman);
                textView2.setText(horoscopeBean.getName());
                LoveHoroscopeFragment.this.womanSelected = true;
                LoveHoroscopeFragment.this.updatePairViews();
            }
        });
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        ((ImageView) getCachedView(R$id.iv_toolbar_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Going back, like opening the result, waits for onClosed before acting.
                AdController.getInstance().loadAd(LoveHoroscopeFragment.this.getFragmentManager(), new AdCallback() {
                    @Override
                    public final void onClosed() {
                        LoveHoroscopeFragment.this.pop();
                    }
                });
            }
        });
        ((ImageView) getCachedView(R$id.iv_horoscope_icon_man)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LoveHoroscopeFragment.this.showHoroscopeDialog(1);
            }
        });
        ((ImageView) getCachedView(R$id.iv_horoscope_icon_woman)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LoveHoroscopeFragment.this.showHoroscopeDialog(2);
            }
        });
        ((ImageView) getCachedView(R$id.tv_show_pair_result)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The click is logged at once, but the result page opens only when the ad reports
                // it was closed.
                MobclickAgent.onEvent(LoveHoroscopeFragment.this.getContext(), "horoscope_love_show_result");
                AdController.getInstance().loadAd(LoveHoroscopeFragment.this.getFragmentManager(), new AdCallback() {
                    @Override
                    public final void onClosed() {
                        LoveHoroscopeFragment.this.openResultPage();
                    }
                });
            }
        });
        // setOnClickListener makes a view clickable, so this must follow it to keep the result
        // button inactive until updatePairViews enables it after both picks.
        ImageView imageView = (ImageView) getCachedView(R$id.tv_show_pair_result);
        imageView.setClickable(false);
        // Started once per view creation; the slots stay in their layout state until the callback
        // runs.
        loadNativeAds();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The toolbar title is set here rather than in initView, after the view exists so
        // getCachedView can find it.
        TextView textView = (TextView) getCachedView(R$id.tv_toolbar_title);
        textView.setText(getString(R.string.love_horoscope));
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // The subscription starts on the first show (later shows keep it) and ends in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs on every show, so tmp_view is shown again whenever a banner is showing at that
        // moment.
        showTmpViewIfReady();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; clearing forces fresh lookups after the
        // view is recreated.
        clearViewCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription started in onFragmentVisible.
        EventBus.getDefault().unregister(this);
        // Clears the listener that loadNativeAds set on the shared AdManager.
        AdManager.getInstance().setAdLoadListener(null);
    }
}
