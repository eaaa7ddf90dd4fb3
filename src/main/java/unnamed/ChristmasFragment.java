/*
 * Shows a photo with a sticker mask over it and lets the user pick stickers, compare against the
 * bare photo, and save or share the combined picture. initView sets the title and image and posts
 * two tasks: one sizes the mask to the fitted photo and the other runs face landmark detection on
 * the bitmap. It then opens the sticker popup and wires the buttons. Save and share both wait for
 * a storage permission, capture rl_image with a scaled watermark and write it to the gallery, and
 * share keeps the path for the share dialog's options. View lookups go through a cache that
 * onDestroyView empties.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.facescan.old.scanner.funny.R;
import com.google.firebase.ml.vision.face.FirebaseVisionFace;
import com.belrivio.me.R$id;
import com.belrivio.me.base.MyApp;
import com.belrivio.me.model.bean.ChristmasBean;
import com.belrivio.me.ui.dialog.ChristmasPopupwindow;
import com.belrivio.me.ui.dialog.ShareDialogFragment;
import com.belrivio.me.weight.ChristmasView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import me.yokeyword.fragmentation.SupportActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import razerdp.basepopup.BasePopupWindow;

public final class ChristmasFragment extends BaseFragment {
    /**
     * Holder for the factory: Companion.newInstance builds a fragment around the given bitmap.
     */
    public static final ChristmasFragment.Companion Companion = new ChristmasFragment.Companion((DefaultConstructorMarker) null);
    /**
     * Maps a view id to the view found for it. findCachedView creates it on first use, and
     * onDestroyView empties it so views from a destroyed hierarchy are not handed out again.
     */
    public HashMap cachedViews;
    /**
     * Photo shown in iv_src and passed to face detection. It is null when the no-argument
     * constructor is used and setBitmap has not been called.
     */
    public Bitmap bitmap;
    /**
     * Created and shown in initView, and the sticker button only shows it again.
     */
    public ChristmasPopupwindow popupWindow;
    /**
     * Gallery path written by share() and read by the share dialog's options. It is empty until
     * the first share and holds whatever saveBitmap returned, null included.
     */
    public String savedImagePath = "";

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Pushes the new bitmap to iv_src at once. Before the view exists the lookup yields null
        // and nothing is shown, which is why initView repeats the update.
        this.updateImageView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_christmas;
    }

    public final void updateImageView() {
        AppCompatImageView it = (AppCompatImageView)this.findCachedView(R$id.iv_src);
        if (it != null) {
            it.setImageBitmap(bitmap);
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * Each lookup here is used without a null check, so this must run only once the view exists,
     * as it does at the end of initView.
     */
    public final void setListeners() {
        ((ImageView)this.findCachedView(R$id.iv_toolbar_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // popTo with false keeps MainFragment itself on the stack and removes only the
                // fragments above it.
                ChristmasFragment.this.popTo(MainFragment.class, false);
            }
        });
        ((AppCompatImageView)this.findCachedView(R$id.iv_select)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stays null for a null event, which leaves the mask as it is.
                Integer action = null;
                if(event != null) {
                    action = event.getAction();
                }

                // ACTION_DOWN hides the mask so the plain photo shows. ACTION_UP brings the mask
                // back. Other actions leave the mask as it is.
                if(action != null && action.intValue() == MotionEvent.ACTION_DOWN) {
                    ChristmasView hiddenMaskView = (ChristmasView)ChristmasFragment.this.findCachedView(R$id.mask_view);
                    Intrinsics.checkExpressionValueIsNotNull(hiddenMaskView, "mask_view");
                    hiddenMaskView.setVisibility(View.GONE);
                }  else if(action != null && action.intValue() == MotionEvent.ACTION_UP) {
                    ChristmasView shownMaskView = (ChristmasView)ChristmasFragment.this.findCachedView(R$id.mask_view);
                    Intrinsics.checkExpressionValueIsNotNull(shownMaskView, "mask_view");
                    shownMaskView.setVisibility(View.VISIBLE);
                }

                // Consumes every event. Returning true on ACTION_DOWN is what lets this listener
                // go on to receive the matching ACTION_UP.
                return true;
            }
        });
        ((AppCompatImageView)this.findCachedView(R$id.iv_christmas_select)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Null only before initView has created the popup.
                BasePopupWindow window = ChristmasFragment.popupWindowOf(ChristmasFragment.this);
                if(window != null) {
                    window.showPopupWindow();
                }

            }
        });
        ((AppCompatImageView)this.findCachedView(R$id.iv_save)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The permission request answers asynchronously, so save runs only inside the
                // callback and only when the permission is granted.
                RxPermissions rxPermissions = new RxPermissions(ChristmasFragment.this);
                rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Consumer<Boolean>() {
                    @Override
                    public final void accept(Boolean granted) {
                        Intrinsics.checkExpressionValueIsNotNull(granted, "granted");
                        if(granted.booleanValue()) {
                            ChristmasFragment.callSave(ChristmasFragment.this);
                        } else {
                            ToastUtils.show("don't have permission!");
                        }

                    }
                });
            }
        });
        ((AppCompatImageView)this.findCachedView(R$id.iv_share)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Same permission gate as save, because share also writes the image to storage
                // before offering it.
                RxPermissions rxPermissions = new RxPermissions(ChristmasFragment.this);
                rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Consumer<Boolean>() {
                    @Override
                    public final void accept(Boolean granted) {
                        Intrinsics.checkExpressionValueIsNotNull(granted, "granted");
                        if(granted.booleanValue()) {
                            ChristmasFragment.callShare(ChristmasFragment.this);
                        } else {
                            ToastUtils.show("don't have permission!");
                        }

                    }
                });
            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        // Logs an analytics event and then handles back itself by popping to MainFragment.
        // Returning true stops the default back handling.
        MobclickAgent.onEvent(this._mActivity, "ethnic_back");
        this.popTo(MainFragment.class, false);
        return true;
    }

    /**
     * Captures rl_image as displayed, stamps it with a watermark scaled to a fifth of its size,
     * stores it in the gallery and records the path. Failing to read the watermark asset or to
     * save shows the failure message instead of the success one.
     */
    public final void save() {
        // The event is logged before any work, so it is recorded even when saving fails.
        MobclickAgent.onEvent(this.getContext(), "save_christmas");

        try {
            RelativeLayout imageLayout = (RelativeLayout)this.findCachedView(R$id.rl_image);
            Intrinsics.checkExpressionValueIsNotNull(imageLayout, "rl_image");
            Bitmap bitmap = ImageUtils.captureView(imageLayout);
            Activity activity = this._mActivity;
            Intrinsics.checkExpressionValueIsNotNull(activity, "_mActivity");
            InputStream inputStream = activity.getAssets().open("watermark.png");
            Bitmap waterMarkBitmap = BitmapFactory.decodeStream(inputStream);
            // The stream is needed only for decoding, so it is closed before the bitmap is used.
            inputStream.close();
            Intrinsics.checkExpressionValueIsNotNull(waterMarkBitmap, "waterMarkBitmap");
            // Integer division shrinks each side to a fifth. For example, a 500x200 asset becomes
            // 100x40 and a 7x7 one becomes 1x1.
            Bitmap waterMark = ImageUtils.scaleBitmap(waterMarkBitmap, waterMarkBitmap.getWidth() / 5, waterMarkBitmap.getHeight() / 5);
            BitmapUtils.addWatermark(this._mActivity, bitmap, waterMark);
            // The scaled copy is needed only by addWatermark, so it is recycled straight after.
            waterMark.recycle();
            SupportActivity activityRef = this._mActivity;
            Intrinsics.checkExpressionValueIsNotNull(activityRef, "_mActivity");
            if(bitmap != null) {
                // saveBitmap gives the stored path or null, and null selects the failure message
                // below.
                String imagePath = ImageUtils.saveBitmap(activityRef, bitmap);
                DebugLog.debug(String.valueOf(imagePath));
                ToastUtils.show(this.getString(imagePath != null ? R.string.save_success : R.string.save_fail));
                // The captured bitmap is recycled once written, so it must not be used after this
                // point.
                bitmap.recycle();
                return;
            }
            Intrinsics.throwNpe();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show(this.getString(R.string.save_fail));
            return;
        }
        throw null;
    }

    /**
     * Does the same capture, watermark and gallery write as save, but keeps the path and opens the
     * share dialog instead of showing a toast. Only an asset read failure shows a message, so a
     * null path from saveBitmap still opens the dialog.
     */
    public final void share() {
        MobclickAgent.onEvent(this.getContext(), "share_christmas");

        try {
            RelativeLayout imageLayout = (RelativeLayout)this.findCachedView(R$id.rl_image);
            Intrinsics.checkExpressionValueIsNotNull(imageLayout, "rl_image");
            Bitmap bitmap = ImageUtils.captureView(imageLayout);
            Activity activity = this._mActivity;
            Intrinsics.checkExpressionValueIsNotNull(activity, "_mActivity");
            InputStream inputStream = activity.getAssets().open("watermark.png");
            Bitmap waterMarkBitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            Intrinsics.checkExpressionValueIsNotNull(waterMarkBitmap, "waterMarkBitmap");
            Bitmap waterMark = ImageUtils.scaleBitmap(waterMarkBitmap, waterMarkBitmap.getWidth() / 5, waterMarkBitmap.getHeight() / 5);
            BitmapUtils.addWatermark(this._mActivity, bitmap, waterMark);
            waterMark.recycle();
            SupportActivity activityRef = this._mActivity;
            Intrinsics.checkExpressionValueIsNotNull(activityRef, "_mActivity");
            if(bitmap != null) {
                // Stored before showShareDialog, so the option handlers read this image's path.
                this.savedImagePath = ImageUtils.saveBitmap(activityRef, bitmap);
                DebugLog.debug(String.valueOf(this.savedImagePath));
                bitmap.recycle();
                this.showShareDialog();
                return;
            }
            Intrinsics.throwNpe();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show(this.getString(R.string.save_fail));
            return;
        }
        throw null;
    }

    /**
     * Keeps to one share dialog at a time. If a child fragment tagged "share" already has its
     * dialog on screen, the call returns; otherwise a new ShareDialogFragment is shown under that
     * tag.
     */
    public final void showShareDialog() {
        MobclickAgent.onEvent(this.getContext(), "detect_show_dialog_share");
        ShareDialogFragment shareDialog = (ShareDialogFragment)this.getChildFragmentManager().findFragmentByTag("share");
        if(shareDialog != null) {
            Dialog it = shareDialog.getDialog();
            if(it == null) {
                // A "share" fragment that is found but has no dialog ends the call with a
                // NullPointerException.
                Intrinsics.throwNpe();
                throw null;
            }

            Intrinsics.checkExpressionValueIsNotNull(it, "shareDialog.dialog!!");
            if(it.isShowing()) {
                return;
            }
        }

        BaseDialogFragment shareFragment = ShareDialogFragment.newInstance();
        shareFragment.show(this.getChildFragmentManager(), "share");
        // The listener is attached after show(). The options read savedImagePath when tapped, not
        // when the dialog opens.
        shareFragment.setOnClickListener(new BaseDialogFragment.OnOptionClickListener() {
            @Override
            public void onOptionClick(BaseDialogFragment dialog, View it) {
                Integer clickedId = null;
                if(it != null) {
                    clickedId = it.getId();
                }

                // Dispatches on the tapped option, and a null view or an unknown id does nothing.
                // Each named option passes one app package to share, while rl_others passes
                // no package.
                if(clickedId == null || clickedId.intValue() != R.id.rl_facebook) {
                    if(clickedId == null || clickedId.intValue() != R.id.rl_twitter) {
                        if(clickedId == null || clickedId.intValue() != R.id.rl_ins) {
                            if(clickedId != null && clickedId.intValue() == R.id.rl_others) {
                                MobclickAgent.onEvent(ChristmasFragment.activityOf(ChristmasFragment.this), "ethnic_share_other");
                                ShareUtils.share(ChristmasFragment.activityOf(ChristmasFragment.this), ChristmasFragment.savedImagePathOf(ChristmasFragment.this), null);
                            }

                        } else {
                            MobclickAgent.onEvent(ChristmasFragment.activityOf(ChristmasFragment.this), "ethnic_share_ins");
                            ShareUtils.share(ChristmasFragment.activityOf(ChristmasFragment.this), ChristmasFragment.savedImagePathOf(ChristmasFragment.this), "com.instagram.android");
                        }
                    } else {
                        MobclickAgent.onEvent(ChristmasFragment.activityOf(ChristmasFragment.this), "ethnic_share_twitter");
                        ShareUtils.share(ChristmasFragment.activityOf(ChristmasFragment.this), ChristmasFragment.savedImagePathOf(ChristmasFragment.this), "com.twitter.android");
                    }
                } else {
                    MobclickAgent.onEvent(ChristmasFragment.activityOf(ChristmasFragment.this), "ethnic_share_facebook");
                    ShareUtils.share(ChristmasFragment.activityOf(ChristmasFragment.this), ChristmasFragment.savedImagePathOf(ChristmasFragment.this), "com.facebook.katana");
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, so a later findCachedView call can't return a view from the destroyed
        // hierarchy.
        this.clearViewCache();
    }

    @Override
    public void onPause() {
        // Clears the detector's landmark callback before the base onPause. That callback was
        // registered by the detection task posted from initView.
        BeautyFaceDetector.getInstance().clearLandmarkCallback();
        super.onPause();
    }

    public ChristmasFragment(Bitmap bitmap) {
        new ArrayList<>();
        this.bitmap = bitmap;
    }

    public ChristmasFragment() {
        new ArrayList<>();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // super runs first because everything below reaches views through getView.
        super.initView(savedInstanceState);
        TextView titleView = (TextView)this.findCachedView(R$id.tv_toolbar_title);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_toolbar_title");
        titleView.setText(this.getString(R.string.santa_claus));
        this.updateImageView();
        // Sizes the mask view to the photo as fitted inside iv_src, so the stickers cover the same
        // area as the displayed image.
        // Posted, so that it runs once iv_src has been laid out: before that its size is 0.
        this.getView().post(new Runnable() {
            @Override
            public final void run() {
                Bitmap source;
                if((source = ChristmasFragment.this.bitmap) != null) {
                    float scale = 1.0F;
                    AppCompatImageView it = (AppCompatImageView)ChristmasFragment.this.findCachedView(R$id.iv_src);
                    if(it != null) {
                        // Fits the bitmap inside iv_src without distortion. For example, a
                        // 2000x1000 bitmap in a 1080x1200 view gives min(0.54, 1.2) = 0.54, so the
                        // mask becomes 1080x540. Without iv_src the scale stays 1.
                        scale = Math.min((float)it.getWidth() / (float)source.getWidth(), (float)it.getHeight() / (float)source.getHeight());
                    }

                    // Width and height are truncated to whole pixels.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)((float)source.getWidth() * scale), (int)((float)source.getHeight() * scale));
                    // Centres the mask in its parent.
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    ChristmasView maskView = (ChristmasView)ChristmasFragment.this.findCachedView(R$id.mask_view);
                    if(maskView != null) {
                        maskView.setLayoutParams(params);
                    }

                    ChristmasView scaledMaskView = (ChristmasView)ChristmasFragment.this.findCachedView(R$id.mask_view);
                    if(scaledMaskView != null) {
                        // The mask also gets the scale, so it knows the ratio between its own size
                        // and the bitmap's.
                        scaledMaskView.setMImgScale(scale);
                    }
                }
            }
        });

        View rootView;
        if((rootView = this.getView()) != null) {
            // Detection is posted to the UI queue instead of running inside initView. A detected
            // face goes to the mask view, and errors are ignored.
            rootView.post(new Runnable() {
                @Override
                public final void run() {
                    // Reads the bitmap through getBitmap when the task runs, so a bitmap set with
                    // setBitmap before then is the one analysed.
                    BeautyFaceDetector.getInstance().detectLandmarks(ChristmasFragment.this.getBitmap(), new FaceDetectListener() {
                        @Override
                        public void onFaceDetected(FirebaseVisionFace firebaseVisionFace) {
                            Intrinsics.checkParameterIsNotNull(firebaseVisionFace, "firebaseVisionFace");
                            ChristmasView maskView = (ChristmasView)ChristmasFragment.this.findCachedView(R$id.mask_view);
                            if(maskView != null) {
                                maskView.setFaceImg(firebaseVisionFace);
                            }

                        }

                        @Override
                        public void onError(int code) {
                        }
                    });
                }
            });
        }

        // A new popup is created on every initView and opened at once so a sticker can be chosen.
        this.popupWindow = new ChristmasPopupwindow(this.getContext());
        ChristmasPopupwindow popup;
        if((popup = this.popupWindow) != null) {
            popup.showPopupWindow();
        }

        popup = this.popupWindow;
        ChristmasPopupwindow.OnStickerClickListener stickerListener;
        if(popup != null) {
            // Loads the tapped sticker and hands it to one of three mask slots by type: 1 goes to
            // setheadBitmap, 2 to settailBitmap and 3 to setoverallBitmap. Any other type is
            // ignored.
            stickerListener = new ChristmasPopupwindow.OnStickerClickListener() {
                @Override
                public void onStickerClick(ChristmasBean bean) {
                    try {
                        Intrinsics.checkParameterIsNotNull(bean, "bean");
                        ChristmasView maskView;
                        if(bean.getType() == 1) {
                            maskView = (ChristmasView)ChristmasFragment.this.findCachedView(R$id.mask_view);
                            if(maskView != null) {
                                // Decodes bean.getImagePath() from the application's assets, makes
                                // a mutable ARGB_8888 copy, passes it through the mask's oldMe and
                                // stores the result with the bean's offsets.
                                maskView.setheadBitmap(((ChristmasView)ChristmasFragment.this.findCachedView(R$id.mask_view)).oldMe(BitmapFactory.decodeStream(MyApp.Companion.getHolder().getAssets().open(bean.getImagePath())).copy(Bitmap.Config.ARGB_8888, true)), bean.getOffsetX(), bean.getOffsetY());
                            }
                        } else if(bean.getType() == 2) {
                            maskView = (ChristmasView)ChristmasFragment.this.findCachedView(R$id.mask_view);
                            if(maskView != null) {
                                maskView.settailBitmap(((ChristmasView)ChristmasFragment.this.findCachedView(R$id.mask_view)).oldMe(BitmapFactory.decodeStream(MyApp.Companion.getHolder().getAssets().open(bean.getImagePath())).copy(Bitmap.Config.ARGB_8888, true)), bean.getOffsetX(), bean.getOffsetY());
                            }
                        } else if(bean.getType() == 3) {
                            maskView = (ChristmasView)ChristmasFragment.this.findCachedView(R$id.mask_view);
                            if(maskView != null) {
                                maskView.setoverallBitmap(((ChristmasView)ChristmasFragment.this.findCachedView(R$id.mask_view)).oldMe(BitmapFactory.decodeStream(MyApp.Companion.getHolder().getAssets().open(bean.getImagePath())).copy(Bitmap.Config.ARGB_8888, true)), bean.getOffsetX(), bean.getOffsetY());
                            }
                        }
                    } catch (Throwable thrown) {
                        // Anything thrown, including the checked IOException from opening the
                        // asset, leaves onStickerClick unwrapped.
                        throw sneakyThrow(thrown);
                    }

                }

                // Rethrows checked exceptions from asset loading without wrapping them.
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            };
            popup.setIOnClickListener(stickerListener);
        }

        // Runs last, after the popup exists, so the sticker button has a popup to show.
        this.setListeners();
    }

    /**
     * These static helpers let the anonymous listeners reach the fragment's popup, activity, saved
     * path and its save and share actions.
     */
    public static final ChristmasPopupwindow popupWindowOf(ChristmasFragment fragment) {
        return fragment.popupWindow;
    }

    public static final SupportActivity activityOf(ChristmasFragment fragment) {
        return fragment._mActivity;
    }

    public static final void callSave(ChristmasFragment fragment) {
        fragment.save();
    }

    public static final void callShare(ChristmasFragment fragment) {
        fragment.share();
    }

    public static final String savedImagePathOf(ChristmasFragment fragment) {
        return fragment.savedImagePath;
    }

    /**
     * Returns the view for an id from the cache and looks it up under getView on a miss. With no
     * view yet it returns null and stores nothing. A null from findViewById is stored, but it
     * counts as a miss, so that id is looked up again on the next call.
     */
    public View findCachedView(int id) {
        if(this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        HashMap views = this.cachedViews;
        View view;
        if((view = (View)views.get(id)) == null) {
            View root = this.getView();
            if(root == null) {
                return null;
            }

            view = root.findViewById(id);
            views = this.cachedViews;
            views.put(id, view);
        }

        return view;
    }

    public void clearViewCache() {
        // Empties the map rather than dropping it, so the next lookup refills it from the current
        // view.
        if(this.cachedViews != null) {
            HashMap views = this.cachedViews;
            views.clear();
        }

    }

    public static final class Companion {
        public final ChristmasFragment newInstance(Bitmap bitmap) {
            return new ChristmasFragment(bitmap);
        }

        public Companion() {
        }

        /**
         * Delegates to the no-argument constructor and ignores the marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
