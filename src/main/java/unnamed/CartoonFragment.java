/*
 * Shows a cartoon bitmap over the original photo, and lets the user press and hold a button to
 * hide the cartoon and see the original, or save or share the cartoon with a watermark. The
 * bitmaps come in through the constructor, Factory or setBitmaps, and refreshImages pushes them
 * into the views. Views are looked up through findViewCachedById, which keeps a per-id cache that
 * onDestroyView empties. Save and share first ask for the write-storage permission. Share writes
 * the file only once and keeps its path in sharePath for the share dialog's options.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import com.facescan.old.scanner.funny.R;
import com.belrivio.me.ui.dialog.ShareDialogFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import me.yokeyword.fragmentation.SupportActivity;

public final class CartoonFragment extends BaseFragment {

    /**
     * Maps an Integer view id to the View found under the root view. It is created on the first
     * lookup and cleared when the view is destroyed, so views from an old hierarchy are not
     * returned.
     */
    public HashMap viewCache;

    /**
     * Shared creator whose newInstance rejects a null cartoon bitmap before calling the two-bitmap
     * constructor.
     */
    public static final Factory factory = new Factory();

    /**
     * Empty until the first share saves the cartoon. While it is non-empty, share() skips
     * watermarking and saving, so later shares reuse the same file path.
     */
    public String sharePath = "";

    /**
     * The cartoon is shown in iv_image and is the bitmap that save and share write. originalBitmap
     * is shown in iv_src.
     */
    public Bitmap cartoonBitmap;
    public Bitmap originalBitmap;

    public final Bitmap getCartoonBitmap() {
        return this.cartoonBitmap;
    }

    /**
     * Posting to the root view runs the update on the UI thread once the view is attached. If the
     * view does not exist yet nothing happens, and initView calls this again so bitmaps set
     * earlier still get shown.
     */
    public final void refreshImages() {
        View view = this.getView();
        if (view != null) {
            view.post(new Runnable() {
                @Override
                public final void run() {
                    ((AppCompatImageView)CartoonFragment.this.findViewCachedById(R.id.iv_src)).setImageBitmap(CartoonFragment.this.getOriginalBitmap());
                    ((AppCompatImageView)CartoonFragment.this.findViewCachedById(R.id.iv_image)).setImageBitmap(CartoonFragment.this.getCartoonBitmap());
                }
            });
        }

    }

    /**
     * bitmap must be non-null, while original may be null. The views are refreshed right
     * away if they exist.
     */
    public final void setBitmaps(Bitmap bitmap, Bitmap original) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        this.cartoonBitmap = bitmap;
        this.originalBitmap = original;
        this.refreshImages();
    }

    /**
     * Wires up the back, hold-to-compare, save and share views. It is called from initData and
     * uses findViewCachedById, which returns null if the fragment has no root view yet.
     */
    public final void bindListeners() {
        ((ImageView)this.findViewCachedById(R.id.iv_toolbar_left)).setOnClickListener((OnClickListener)(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                // In the Fragmentation library, false means MainFragment itself stays on the stack
                // and only the fragments above it are popped.
                CartoonFragment.this.popTo(MainFragment.class, false);
            }
        }));
        // Hide the cartoon image while the button is pressed, show it again on release
        ((AppCompatImageView)this.findViewCachedById(R.id.iv_select)).setOnTouchListener((OnTouchListener)(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A null event leaves visibility unchanged.
                Integer action = event != null?event.getAction():null;
                if(action != null && action.intValue() == MotionEvent.ACTION_DOWN) {
                    AppCompatImageView imageView = (AppCompatImageView)CartoonFragment.this.findViewCachedById(R.id.iv_image);
                    Intrinsics.checkNotNullExpressionValue(imageView, "iv_image");
                    imageView.setVisibility(View.GONE);
                } else if(action != null && action.intValue() == MotionEvent.ACTION_UP) {
                    AppCompatImageView imageView = (AppCompatImageView)CartoonFragment.this.findViewCachedById(R.id.iv_image);
                    Intrinsics.checkNotNullExpressionValue(imageView, "iv_image");
                    imageView.setVisibility(View.VISIBLE);
                }

                // Returning true claims the whole gesture. That way the later ACTION_UP, which
                // makes the cartoon visible again, is delivered to this listener after the
                // ACTION_DOWN that hid it.
                return true;
            }
        }));
        ((AppCompatImageView)this.findViewCachedById(R.id.iv_save)).setOnClickListener((OnClickListener)(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                (new RxPermissions(CartoonFragment.this))
                        .request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})
                        .subscribe(
                                (Consumer<Boolean>) (new Consumer<Boolean>() {
                                    @Override
                                    public final void accept(Boolean granted) {
                                        Intrinsics.checkNotNullExpressionValue(granted, "granted");
                                        if (granted.booleanValue()) {
                                            CartoonFragment.this.save();
                                        } else {
                                            ToastUtils.show("don't have permission!");
                                        }
                                    }
                                }));
                
            }
        }));
        ((AppCompatImageView)this.findViewCachedById(R.id.iv_share)).setOnClickListener((OnClickListener)(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                (new RxPermissions(CartoonFragment.this))
                        .request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})
                        .subscribe(
                                (Consumer<Boolean>) (new Consumer<Boolean>() {
                            @Override
                            public final void accept(Boolean granted) {
                                Intrinsics.checkNotNullExpressionValue(granted, "granted");
                                if (granted.booleanValue()) {
                                    CartoonFragment.this.share();
                                } else {
                                    ToastUtils.show("don't have permission!");
                                }

                            }
                        }));

            }
        }));
    }

    /**
     * Logs an analytics event, then shows the share dialog under the tag "share". If a dialog with
     * that tag is found and is still showing, no second one is created, so repeated taps do not
     * stack dialogs.
     */
    public final void showShareDialog() {
        MobclickAgent.onEvent(this.getContext(), "detect_show_dialog_share");
        DialogFragment shareDialog = (ShareDialogFragment)this.getChildFragmentManager().findFragmentByTag("share");
        if (shareDialog == null || !shareDialog.getDialog().isShowing()) {
            BaseDialogFragment fragment = ShareDialogFragment.newInstance();
            fragment.show(this.getChildFragmentManager(), "share");
            // The listener is attached after show() and is read when an option is tapped.
            fragment.setOnClickListener((BaseDialogFragment.OnOptionClickListener)(new BaseDialogFragment.OnOptionClickListener() {
                @Override
                public void onOptionClick(BaseDialogFragment dialog, View view) {
                    // Matches the tapped row against four ids. Each of the first three logs its
                    // own event and passes sharePath plus that app's package name to
                    // ShareUtils.share, so the share goes to that app. The rl_others row passes a
                    // null package instead. A null view or any other id does nothing.
                    Integer viewId = view != null?Integer.valueOf(view.getId()):null;
                    if(viewId == null || viewId.intValue() != R.id.rl_facebook) {
                        if(viewId == null || viewId.intValue() != R.id.rl_ins) {
                            if(viewId == null || viewId.intValue() != R.id.rl_twitter) {
                                if(viewId != null && viewId.intValue() == R.id.rl_others) {
                                    MobclickAgent.onEvent(CartoonFragment.getActivity(CartoonFragment.this), "ethnic_share_other");
                                    ShareUtils.share(CartoonFragment.getActivity(CartoonFragment.this), CartoonFragment.getSharePath(CartoonFragment.this), null);
                                }
                            } else {
                                MobclickAgent.onEvent(CartoonFragment.getActivity(CartoonFragment.this), "ethnic_share_twitter");
                                ShareUtils.share(CartoonFragment.getActivity(CartoonFragment.this), CartoonFragment.getSharePath(CartoonFragment.this), "com.twitter.android");
                            }
                        } else {
                            MobclickAgent.onEvent(CartoonFragment.getActivity(CartoonFragment.this), "ethnic_share_ins");
                            ShareUtils.share(CartoonFragment.getActivity(CartoonFragment.this), CartoonFragment.getSharePath(CartoonFragment.this), "com.instagram.android");
                        }
                    } else {
                        MobclickAgent.onEvent(CartoonFragment.getActivity(CartoonFragment.this), "ethnic_share_facebook");
                        ShareUtils.share(CartoonFragment.getActivity(CartoonFragment.this), CartoonFragment.getSharePath(CartoonFragment.this), "com.facebook.katana");
                    }

                }
            }));
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // When the ad callback reports that it was closed, the fragment pops back to MainFragment.
        // The listeners are bound right after the ad request, without waiting for it.
        AdController.getInstance().showAward(this._mActivity, (AdCallback)(new AdCallback() {
            @Override
            public final void onClosed() {

                CartoonFragment.this.popTo(MainFragment.class, false);

            }
        }));
        this.bindListeners();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Logs the back event, pops to MainFragment, and returns true so the activity does not run
        // its own back handling.
        MobclickAgent.onEvent(this._mActivity, "ethnic_back");
        this.popTo(MainFragment.class, false);
        return true;
    }

    @Override
    public void onPause() {
        // Detaches the detector's landmark callback before the fragment pauses.
        BeautyFaceDetector.getInstance().clearLandmarkCallback();
        super.onPause();
    }

    /**
     * Loads watermark.png from the assets, shrinks it, and passes it with the cartoon to
     * BitmapUtils.addWatermark. An IOException during this step is only printed, and the bitmap is
     * still saved afterwards.
     */
    public final void save() {
        try {
            Activity activity = this._mActivity;

            Intrinsics.checkNotNullExpressionValue(activity, "_mActivity");
            InputStream inputStream = activity.getAssets().open("watermark.png");
            Bitmap waterMarkBitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();

            Intrinsics.checkNotNullExpressionValue(waterMarkBitmap, "waterMarkBitmap");

                // Each side is divided by 5 with integer division. For example, a 500x200
                // watermark becomes 100x40, and a width of 7 becomes 1.
                Bitmap waterMarkBitmap1 = ImageUtils.Companion.scaleBitmap(waterMarkBitmap, waterMarkBitmap.getWidth()/5, waterMarkBitmap.getHeight()/5);

            BitmapUtils.addWatermark(_mActivity,this.cartoonBitmap, waterMarkBitmap1);

            // Frees the scaled copy once addWatermark has used it. The unscaled decoded watermark
            // is not recycled here.
            waterMarkBitmap1.recycle();

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Runs even if the watermark block threw, so a save happens whenever the permission was
        // granted.
        ImageUtils.Companion.saveBitmap(_mActivity, this.cartoonBitmap);
        ToastUtils.show(this.getString(R.string.save_success));

    }

    /**
     * Makes the watermarked file only when sharePath is empty, using the same steps as save. It
     * then always opens the share dialog, which reads sharePath.
     */
    public final void share() {
        if (TextUtils.isEmpty(this.sharePath)) {
            try {
                Activity activity = _mActivity;
                Intrinsics.checkNotNullExpressionValue(activity, "_mActivity");
                InputStream inputStream = activity.getAssets().open("watermark.png");
                Bitmap waterMarkBitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();


                Intrinsics.checkNotNullExpressionValue(waterMarkBitmap, "waterMarkBitmap");

                Bitmap waterMarkBitmap1 = ImageUtils.Companion.scaleBitmap(waterMarkBitmap, waterMarkBitmap.getWidth()/5, waterMarkBitmap.getHeight()/5);
                BitmapUtils.addWatermark(_mActivity,this.cartoonBitmap, waterMarkBitmap1);
                waterMarkBitmap1.recycle();

            } catch (IOException e) {
                e.printStackTrace();
            }

            // Keeps the path returned by saveBitmap so the dialog's share options have a file to
            // send and later calls can skip this block.
            this.sharePath = ImageUtils.Companion.saveBitmap(_mActivity, this.cartoonBitmap);
        }

        this.showShareDialog();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        TextView titleView = (TextView)this.findViewCachedById(R.id.tv_toolbar_title);
        Intrinsics.checkNotNullExpressionValue(titleView, "tv_toolbar_title");
        titleView.setText(this.getString(R.string.cartoon_photo));
        this.refreshImages();
    }

    @Override
    public void onLazyLoad() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cartoon;
    }

    @Override
    public void onDestroyView() {
        // Clears the cache after the view is torn down, so the next view hierarchy is searched
        // again instead of returning the destroyed views.
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Static helpers that take the fragment as an argument. The share dialog's listener uses
     * getActivity and getSharePath.
     */
    public static final SupportActivity getActivity(CartoonFragment $this) {
        return $this._mActivity;
    }

    public static final void invokeSave(CartoonFragment $this) {
        $this.save();
    }

    public static final void invokeShare(CartoonFragment $this) {
        $this.share();
    }

    public static final String getSharePath(CartoonFragment $this) {
        return $this.sharePath;
    }

    public final Bitmap getOriginalBitmap() {
        return this.originalBitmap;
    }

    /**
     * cartoonBitmap is expected to be non-null, which Factory.newInstance enforces. origin may be null.
     */
    public CartoonFragment(Bitmap origin,Bitmap bitmap) {
        super();
        this.cartoonBitmap = bitmap;
        this.originalBitmap = origin;

    }

    /**
     * Leaves both bitmaps null. Until setBitmaps is called, refreshImages sets null images on both
     * views.
     */
    public CartoonFragment() {
    }

    public void clearViewCache() {
        if(this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Returns null without caching if there is no root view yet. Otherwise it searches once and
     * stores the result. A missing id is stored as null, and the next call treats that as a miss
     * and searches the root again.
     */
    public View findViewCachedById(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(id));
        if(view == null) {
            View root = this.getView();
            if(root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }


    /**
     * Holds newInstance, the entry point that enforces a non-null cartoon bitmap.
     */
    public static final class Factory {

        public final CartoonFragment newInstance(Bitmap origin, Bitmap bitmap) {
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");
            return new CartoonFragment(origin,bitmap);
        }

        public Factory() {
        }
    }
}
