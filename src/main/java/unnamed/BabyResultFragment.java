/*
 * Shows one of a fixed set of baby portraits and lets the user save it or share it to a chosen
 * app. initView reads three integers from the arguments, and loadFaceImage must run after it
 * because it picks the drawable from those fields, draws it in a circle and keeps an uncropped
 * copy in faceBitmap. The save and share buttons ask for storage permission, load an ad, and only
 * when the ad closes write faceBitmap through ImageUtils. Sharing keeps the written path and opens
 * a dialog whose option clicks return to onOptionClick. onDestroyView clears the view cache and
 * recycles the bitmap.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.facescan.old.scanner.funny.R;
import com.belrivio.me.ui.dialog.ShareDialogFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Shows the predicted baby portrait and lets the user save or share it.
 */
public final class BabyResultFragment extends BaseFragment implements BaseDialogFragment.OnOptionClickListener {
    /**
     * Holds the factory; the static newInstance below forwards to it, so both paths attach the
     * bundle the same way.
     */
    public static final Companion Companion = new Companion(null);

    public static final BabyResultFragment newInstance(Bundle mBundle) {
        return Companion.newInstance(mBundle);
    }

    /**
     * Empty until the first share writes the bitmap; after that the stored path is reused and the
     * file is not written again.
     */
    public String shareImagePath = "";
    /**
     * Set in loadFaceImage, read by saveImage and shareImage, recycled in onDestroyView.
     */
    public Bitmap faceBitmap;
    /**
     * These three come from the argument keys "005", "006" and "007" in initView, and each is -1
     * when its key is absent.
     */
    public int variant;
    public int subRegion;
    public int region;
    /**
     * Raw map from boxed view id to the found View, created on first use in findViewCached and
     * emptied in clearViewCache.
     */
    public HashMap viewCache;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ((ImageView) findViewCached(com.belrivio.me.R$id.iv_toolbar_left)).setImageResource(R.drawable.ic_back);
        TextView textView = (TextView) findViewCached(com.belrivio.me.R$id.tv_toolbar_title);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_toolbar_title");
        textView.setText(getString(R.string.baby_prediction));
        Bundle arguments = getArguments();
        Integer variantArg = arguments != null ? Integer.valueOf(arguments.getInt("005", -1)) : null;
        // getInt yields -1 for a missing key, so this null branch is taken only when the fragment
        // has no arguments at all, and then a NullPointerException is thrown.
        if (variantArg == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.variant = variantArg.intValue();
        // Arguments are fetched again for each key under the same rule, so a fragment without
        // arguments fails on the first read and never reaches this one.
        Bundle subRegionArguments = getArguments();
        Integer subRegionArg = subRegionArguments != null ? Integer.valueOf(subRegionArguments.getInt("006", -1)) : null;
        if (subRegionArg == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.subRegion = subRegionArg.intValue();
        Bundle regionArguments = getArguments();
        Integer regionArg = regionArguments != null ? Integer.valueOf(regionArguments.getInt("007", -1)) : null;
        if (regionArg == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.region = regionArg.intValue();
    }

    // Picks the baby portrait from region, sub-region and variant; unknown combinations give 0.
    public final void loadFaceImage() {
        // This starting value is what every variant-3 case in the generic branches keeps, which is
        // why those cases have no assignment.
        int drawableId = R.drawable.baby_other_three;
        // Worked cases: region 3, sub-region 5, variant 2 gives baby_southeast_asia_two; region 1,
        // sub-region 9, variant 3 falls to the generic branch and keeps baby_other_three; any
        // variant outside 1 to 3, such as -1 from a missing key, gives 0 in every branch.
        switch (this.region) {
            case 1:
                switch (this.subRegion) {
                    case 1:
                        switch (this.variant) {
                            case 1:
                                drawableId = R.drawable.baby_caucasian_one;
                                break;
                            case 2:
                                drawableId = R.drawable.baby_caucasian_two;
                                break;
                            case 3:
                                drawableId = R.drawable.baby_caucasian_three;
                                break;
                            default:
                                drawableId = 0;
                        }
                        break;
                    case 2:
                        switch (this.variant) {
                            case 1:
                                drawableId = R.drawable.baby_middle_east_one;
                                break;
                            case 2:
                                drawableId = R.drawable.baby_middle_east_two;
                                break;
                            case 3:
                                drawableId = R.drawable.baby_middle_east_three;
                                break;
                            default:
                                drawableId = 0;
                        }
                        break;
                    case 3:
                        switch (this.variant) {
                            case 1:
                                drawableId = R.drawable.baby_north_african_one;
                                break;
                            case 2:
                                drawableId = R.drawable.baby_north_african_two;
                                break;
                            case 3:
                                drawableId = R.drawable.baby_north_african_three;
                                break;
                            default:
                                drawableId = 0;
                        }
                        break;
                    default:
                        switch (this.variant) {
                            case 1:
                                drawableId = R.drawable.baby_other_one;
                                break;
                            case 2:
                                drawableId = R.drawable.baby_other_two;
                                break;
                            case 3:
                                // keeps baby_other_three
                                break;
                            default:
                                drawableId = 0;
                        }
                }
                break;
            case 2:
                // Region 2 tests only sub-region 9; every other value, including -1, selects the
                // generic set.
                if (this.subRegion == 9) {
                    switch (this.variant) {
                        case 1:
                            drawableId = R.drawable.baby_black_one;
                            break;
                        case 2:
                            drawableId = R.drawable.baby_black_two;
                            break;
                        case 3:
                            drawableId = R.drawable.baby_black_three;
                            break;
                        default:
                            drawableId = 0;
                    }
                } else {
                    switch (this.variant) {
                        case 1:
                            drawableId = R.drawable.baby_other_one;
                            break;
                        case 2:
                            drawableId = R.drawable.baby_other_two;
                            break;
                        case 3:
                            // keeps baby_other_three
                            break;
                        default:
                            drawableId = 0;
                    }
                }
                break;
            case 3:
                switch (this.subRegion) {
                    case 4:
                        switch (this.variant) {
                            case 1:
                                drawableId = R.drawable.baby_east_asia_one;
                                break;
                            case 2:
                                drawableId = R.drawable.baby_east_asia_two;
                                break;
                            case 3:
                                drawableId = R.drawable.baby_east_asia_three;
                                break;
                            default:
                                drawableId = 0;
                        }
                        break;
                    case 5:
                        switch (this.variant) {
                            case 1:
                                drawableId = R.drawable.baby_southeast_asia_one;
                                break;
                            case 2:
                                drawableId = R.drawable.baby_southeast_asia_two;
                                break;
                            case 3:
                                drawableId = R.drawable.baby_southeast_asia_three;
                                break;
                            default:
                                drawableId = 0;
                        }
                        break;
                    case 6:
                        switch (this.variant) {
                            case 1:
                                drawableId = R.drawable.baby_south_asia_one;
                                break;
                            case 2:
                                drawableId = R.drawable.baby_south_asia_two;
                                break;
                            case 3:
                                drawableId = R.drawable.baby_south_asia_three;
                                break;
                            default:
                                drawableId = 0;
                        }
                        break;
                    default:
                        switch (this.variant) {
                            case 1:
                                drawableId = R.drawable.baby_other_one;
                                break;
                            case 2:
                                drawableId = R.drawable.baby_other_two;
                                break;
                            case 3:
                                // keeps baby_other_three
                                break;
                            default:
                                drawableId = 0;
                        }
                }
                break;
            case 4:
                switch (this.subRegion) {
                    case 7:
                        switch (this.variant) {
                            case 1:
                                drawableId = R.drawable.baby_hispanic_one;
                                break;
                            case 2:
                                drawableId = R.drawable.baby_hispanic_two;
                                break;
                            case 3:
                                drawableId = R.drawable.baby_hispanic_three;
                                break;
                            default:
                                drawableId = 0;
                        }
                        break;
                    case 8:
                        switch (this.variant) {
                            case 1:
                                drawableId = R.drawable.baby_latin_american_one;
                                break;
                            case 2:
                                drawableId = R.drawable.baby_latin_american_two;
                                break;
                            case 3:
                                drawableId = R.drawable.baby_latin_american_three;
                                break;
                            default:
                                drawableId = 0;
                        }
                        break;
                    default:
                        switch (this.variant) {
                            case 1:
                                drawableId = R.drawable.baby_other_one;
                                break;
                            case 2:
                                drawableId = R.drawable.baby_other_two;
                                break;
                            case 3:
                                // keeps baby_other_three
                                break;
                            default:
                                drawableId = 0;
                        }
                }
                break;
            // A region outside 1 to 4, such as -1 from a missing key, gives 0 whatever the
            // sub-region and variant are.
            default:
                drawableId = 0;
        }
        // The same id feeds both the kept bitmap and the on-screen image, so what is saved or
        // shared is the portrait shown.
        faceBitmap = BitmapFactory.decodeResource(getResources(), drawableId);
        // CircleCrop applies only to the displayed view; faceBitmap above is decoded from the
        // resource without cropping.
        Glide.with(_mActivity)
                .load(drawableId)
                .transform(new CircleCrop())
                .into((CircleImageView) findViewCached(com.belrivio.me.R$id.iv_baby_head));
    }

    public final void setupListeners() {
        // The image is chosen and decoded before any button works, so faceBitmap is set by the
        // time a save or share click can run.
        loadFaceImage();

        ((ImageView) findViewCached(com.belrivio.me.R$id.iv_toolbar_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MobclickAgent.onEvent(BabyResultFragment.this._mActivity, "start_baby_back");
                // false keeps MainFragment itself on the stack and pops only the fragments above
                // it.
                BabyResultFragment.this.popTo(MainFragment.class, false);
            }
        });

        ((ImageView) findViewCached(com.belrivio.me.R$id.iv_save)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Permission is requested on each click; the consumer gets true only when
                // WRITE_EXTERNAL_STORAGE is granted.
                RxPermissions rxPermissions = new RxPermissions(BabyResultFragment.this);
                rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE")
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public final void accept(Boolean granted) {
                                Intrinsics.checkExpressionValueIsNotNull(granted, "granted");
                                // granted was checked non-null just above, so unboxing here does
                                // not throw.
                                if (granted) {
                                    BabyResultFragment.this.save();
                                } else {
                                    ToastUtils.show("don't have permission!");
                                }
                            }
                        });
            }
        });

        ((ImageView) findViewCached(com.belrivio.me.R$id.iv_share)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Same permission flow as the save button, ending in share instead of save.
                RxPermissions rxPermissions = new RxPermissions(BabyResultFragment.this);
                rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE")
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) {
                                Intrinsics.checkExpressionValueIsNotNull(granted, "granted");
                                if (granted) {
                                    BabyResultFragment.this.share();
                                } else {
                                    ToastUtils.show("don't have permission!");
                                }
                            }
                        });
            }
        });
    }

    public final void saveImage() {
        // The event is logged before the bitmap check, so it counts the attempt even when a
        // NullPointerException follows.
        MobclickAgent.onEvent(_mActivity, "start_baby_save");

        SupportActivity activity = _mActivity;
        Intrinsics.checkExpressionValueIsNotNull(activity, "_mActivity");
        Bitmap bitmap = faceBitmap;
        // faceBitmap is null when loadFaceImage has not run; the method then throws before
        // anything is written.
        if (bitmap == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The path returned by saveBitmap is dropped here; only shareImage keeps it.
        ImageUtils.saveBitmap(activity, bitmap);
        ToastUtils.show(getString(R.string.save_success));
    }

    public final void shareImage() {
        MobclickAgent.onEvent(_mActivity, "start_baby_share");
        // Only the first share writes the file; later shares skip straight to the dialog with the
        // stored path.
        if (TextUtils.isEmpty(shareImagePath)) {
            SupportActivity activity = _mActivity;
            Intrinsics.checkExpressionValueIsNotNull(activity, "_mActivity");
            Bitmap bitmap = faceBitmap;
            if (bitmap == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            shareImagePath = ImageUtils.saveBitmap(activity, bitmap);
        }
        showShareDialog();
    }

    /**
     * saveImage runs only from the ad callback. If onClosed is never called, nothing is saved.
     */
    public final void save() {
        AdController.getInstance().loadAd(getFragmentManager(), new AdCallback() {
            @Override
            public void onClosed() {
                saveImage();
            }
        });
    }

    /**
     * shareImage runs only from the ad callback. If onClosed is never called, no dialog opens.
     */
    public final void share() {
        AdController.getInstance().loadAd(getFragmentManager(), new AdCallback() {
            @Override
            public void onClosed() {
                shareImage();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_start_baby_prediction;
    }

    public final void showShareDialog() {
        MobclickAgent.onEvent(getContext(), "detect_show_dialog_share");

        // Looks up a dialog left under the tag "share"; if it is still showing, the method returns
        // so a second dialog is not stacked on it.
        ShareDialogFragment shareDialog = (ShareDialogFragment) getChildFragmentManager().findFragmentByTag("share");
        if (shareDialog != null) {
            Dialog dialog = shareDialog.getDialog();
            // A found fragment whose Dialog is null throws here instead of being replaced.
            if (dialog == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            Intrinsics.checkExpressionValueIsNotNull(dialog, "shareDialog.dialog!!");
            if (dialog.isShowing()) {
                return;
            }
        }

        // Reached when no dialog is tagged "share" or the tagged one is no longer showing; a new
        // instance is created each time.
        BaseDialogFragment dialogFragment = ShareDialogFragment.newInstance();

        dialogFragment.show(getChildFragmentManager(), "share");
        // Option clicks from the dialog arrive in onOptionClick.
        dialogFragment.setOnClickListener(this);
    }

    @Override
    public void onOptionClick(BaseDialogFragment dialog, View v) {
        // A null view gives a null id, which matches no branch, so the click does nothing.
        Integer viewId = v != null ? Integer.valueOf(v.getId()) : null;
        // Each known option logs its own event and hands shareImagePath to ShareUtils with that
        // app's package name; rl_others passes null there, and any other id falls through without
        // action.
        if (viewId != null && viewId.intValue() == R.id.rl_facebook) {
            MobclickAgent.onEvent(_mActivity, "ethnic_share_facebook");
            // shareImagePath was filled by shareImage before the dialog opened.
            ShareUtils.share(_mActivity, shareImagePath, "com.facebook.katana");
            return;
        }

        if (viewId != null && viewId.intValue() == R.id.rl_ins) {
            MobclickAgent.onEvent(_mActivity, "ethnic_share_ins");
            ShareUtils.share(_mActivity, shareImagePath, "com.instagram.android");
            return;
        }

        if (viewId != null && viewId.intValue() == R.id.rl_twitter) {
            MobclickAgent.onEvent(_mActivity, "ethnic_share_twitter");
            ShareUtils.share(_mActivity, shareImagePath, "com.twitter.android");
            return;
        }

        if (viewId != null && viewId.intValue() == R.id.rl_others) {
            MobclickAgent.onEvent(_mActivity, "ethnic_share_other");
            ShareUtils.share(_mActivity, shareImagePath, null);
            return;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A reward ad is shown as soon as data is initialised; closing it pops back to
        // MainFragment, the same as the back button.
        AdController.getInstance().showAward(_mActivity, new AdCallback() {
            @Override
            public final void onClosed() {
                BabyResultFragment.this.popTo(MainFragment.class, false);
            }
        });
        // Listeners are attached right after the ad is requested, not after it closes.
        setupListeners();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Mirrors the toolbar back arrow; returning true consumes the back press.
        MobclickAgent.onEvent(_mActivity, "start_baby_back");
        popTo(MainFragment.class, false);
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fails fast if inflater is null before inflating.
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_start_baby_prediction, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The inner null checks all follow from this one, so in effect the bitmap is recycled once
        // when it exists and is not already recycled.
        if (faceBitmap != null) {
            Boolean recycled = faceBitmap != null ? faceBitmap.isRecycled() : null;
            if (recycled == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            if (!recycled) {
                Bitmap bitmap = faceBitmap;
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }
        // Cached views belong to the destroyed view, so the map is emptied to make lookups on a
        // new view search afresh.
        clearViewCache();
    }

    @Override
    public void onLazyLoad() {
    }


    /**
     * Creates fragment instances.
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * Only delegates to the no-argument constructor; the marker value is ignored.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Create a BabyResultFragment instance with the given arguments.
         *
         * @param mBundle arguments holding variant, sub-region and region
         * @return A new instance of fragment BabyResultFragment.
         */
        public final BabyResultFragment newInstance(Bundle mBundle) {
            // The bundle should carry the keys "005", "006" and "007" read in initView.
            Intrinsics.checkParameterIsNotNull(mBundle, "mBundle");
            BabyResultFragment fragment = new BabyResultFragment();
            // The bundle is attached before the fragment is added anywhere, so initView can read
            // it back.
            fragment.setArguments(mBundle);
            return fragment;
        }
    }

    public void clearViewCache() {
        // The map is null if findViewCached was never called, so there is nothing to clear.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns null while the fragment has no view, and nothing is cached then. A null lookup
     * result is stored, but the next call finds null and looks it up again. Callers in initView
     * and setupListeners dereference the result directly.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            // Created on first lookup, so a fragment that never looks up a view never allocates
            // it.
            this.viewCache = new HashMap();
        }
        // The int id is boxed to Integer for both get and put, so lookups and stores use the same
        // key.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
