/*
 * Shows an estimated ethnic-origin breakdown for one photo. Once a view exists, detectFace posts
 * face detection on the bitmap, analyzeFace crops from the left eye down to the nose bottom, and
 * the crop's dominant colour becomes six percentages drawn on a radar chart, with the largest
 * share written as text. Save and share stay disabled until that result arrives; each then goes
 * through a storage permission request and an ad's close callback before the results layout is
 * captured. The bitmap field feeds detection, the radar background and saved state, while
 * savedPath holds the first shared capture for reuse.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facescan.old.scanner.funny.R;
import com.google.firebase.ml.vision.common.FirebaseVisionPoint;
import com.google.firebase.ml.vision.face.FirebaseVisionFace;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceContour;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceLandmark;
import com.belrivio.me.R$id;
import com.belrivio.me.ui.dialog.ShareDialogFragment;
import com.belrivio.me.weight.radar_view.RadarView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import androidx.palette.graphics.Palette;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import me.yokeyword.fragmentation.SupportActivity;

public final class EthnicOriginFragment extends BaseFragment {
    /**
     * Entry point for creating the screen from code; its newInstance rejects a null bitmap before
     * calling the bitmap constructor.
     */
    public static final Factory factory = new Factory(null);

    // Views looked up by id, filled lazily by findCachedView
    public HashMap viewCache;

    /**
     * Empty until the first share writes a capture of the results layout; once set,
     * shareEthnicImage skips capturing and every share option in the dialog sends this path.
     */
    public String savedPath = "";

    public Bitmap bitmap;

    /**
     * The bitmap is both the detection input and the radar background. Under the no-argument
     * constructor it stays null until setBitmap is called, or until initView reads back the copy
     * that onSaveInstanceState kept for a recreated screen.
     */
    public EthnicOriginFragment(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Leaves the bitmap null; the framework uses this form when it recreates the fragment, and
     * initView then restores the bitmap from the saved file path.
     */
    public EthnicOriginFragment() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the hierarchy just destroyed, so the map is emptied to make
        // findCachedView look ids up again in the next one.
        clearViewCache();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ethnic_origin;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        TextView tvTitle = (TextView) findCachedView(R$id.tv_toolbar_title);
        Intrinsics.checkExpressionValueIsNotNull(tvTitle, "tv_toolbar_title");
        tvTitle.setText(this.getString(R.string.ethnic_origin));
        ((ImageView) findCachedView(R$id.iv_toolbar_left)).setImageResource(R.drawable.ic_back);
        // Saved state is consulted only when no bitmap came from the constructor or setBitmap.
        // decodeFile yields null for a missing or unreadable file, which leaves the bitmap null
        // before detection starts.
        if (this.bitmap == null && savedInstanceState != null && savedInstanceState.getString("bitmap") != null) {
            this.bitmap = BitmapFactory.decodeFile(savedInstanceState.getString("bitmap"));
        }
        // Detection is only posted here, so the two buttons are disabled below before any result
        // can enable them again in onGenerated.
        this.detectFace();
        ImageView ivSave = (ImageView) findCachedView(R$id.iv_save);
        Intrinsics.checkExpressionValueIsNotNull(ivSave, "iv_save");
        // Save and share capture the results layout, so they stay off until onGenerated has filled
        // the chart and the result text.
        ivSave.setEnabled(false);
        ImageView ivShare = (ImageView) findCachedView(R$id.iv_share);
        Intrinsics.checkExpressionValueIsNotNull(ivShare, "iv_share");
        ivShare.setEnabled(false);
    }

    @Override
    public void onLazyLoad() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // When the rewarded ad reports it closed, the screen pops back to MainFragment; the false
        // argument keeps MainFragment itself on the stack.
        AdController.getInstance().showAward(this._mActivity, new AdCallback() {
            @Override
            public final void onClosed() {
                EthnicOriginFragment.this.popTo(MainFragment.class, false);
            }
        });
        bindClickListeners();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The photo is kept in a file, as a saved state has no room for a bitmap.
        File file = new File(requireContext().getCacheDir(), "ethnic_origin.png");
        // If there is no bitmap or writing fails, no path is stored and initView finds nothing to
        // restore.
        if (this.bitmap != null && BitmapUtils.saveBitmap(this.bitmap, file)) {
            outState.putString("bitmap", file.getPath());
        }
    }

    @Override
    public void onPause() {
        BeautyFaceDetector.getInstance().clearLandmarkCallback();
        super.onPause();
    }

    public void clearViewCache() {
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Returns the view for an id, searching the current hierarchy only on the first request for
     * that id. With no hierarchy, before creation or after onDestroyView, it returns null and
     * caches nothing.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // A null lookup is stored as well, but the get above treats it as absent, so that id
            // is searched again next time.
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Does nothing without a view, so a bitmap given to setBitmap before the view exists is only
     * stored and initView starts detection later.
     */
    public final void detectFace() {
        View view = this.getView();
        if (view != null) {
            // Posting defers detection to a later main-thread message, after the caller, such as
            // initView, has finished.
            view.post(new Runnable() {
                @Override
                public final void run() {
                    // The bitmap is read when the runnable runs, so one replaced in the meantime
                    // is the one detected.
                    BeautyFaceDetector.getInstance()
                            .detectLandmarks(EthnicOriginFragment.this.getBitmap(), new FaceDetectListener() {
                                @Override
                                public void onFaceDetected(FirebaseVisionFace firebaseVisionFace) {
                                    Intrinsics.checkParameterIsNotNull(firebaseVisionFace, "firebaseVisionFace");
                                    EthnicOriginFragment fragment = EthnicOriginFragment.this;
                                    Bitmap source = fragment.getBitmap();
                                    if (source == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // analyzeFace returns once colour extraction is queued, so the
                                    // photo becomes the radar background before the percentages
                                    // are added; a failure caught inside analyzeFace still leaves
                                    // the background set.
                                    EthnicOriginFragment.runFaceAnalysis(fragment, firebaseVisionFace, source);
                                    RadarView radarView = (RadarView) EthnicOriginFragment.this.findCachedView(R$id.radar_view);
                                    Bitmap background = EthnicOriginFragment.this.getBitmap();
                                    if (background != null) {
                                        radarView.setBitmapBg(background);
                                    } else {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                }

                                // Detection errors are ignored: the chart stays empty and save and
                                // share stay disabled.
                                @Override
                                public void onError(int error) {
                                }
                            });
                }
            });
        }
    }

    // Crops the area below the nose and feeds it to the analysis task, which fills the radar chart
    public final void analyzeFace(FirebaseVisionFace face, Bitmap bitmap) {
        try {
            // The nose-bottom contour gives the crop's lower edge; its third point, index 2, is
            // read below, so a contour with fewer points throws and ends in the catch block.
            FirebaseVisionFaceContour noseBottomContour = face.getContour(FirebaseVisionFaceContour.NOSE_BOTTOM);
            Intrinsics.checkExpressionValueIsNotNull(noseBottomContour, "face.getContour(Firebase\u2026nFaceContour.NOSE_BOTTOM)");
            final List pointsNose = noseBottomContour.getPoints();
            Intrinsics.checkExpressionValueIsNotNull(pointsNose, "face.getContour(Firebase\u2026ntour.NOSE_BOTTOM).points");
            // Both eye landmarks are required; when either is missing its coordinate check throws,
            // and the catch reports the error without showing any result.
            final FirebaseVisionFaceLandmark leftEyeLandmark = face.getLandmark(FirebaseVisionFaceLandmark.LEFT_EYE);
            FirebaseVisionPoint leftEye = leftEyeLandmark != null ? leftEyeLandmark.getPosition() : null;
            FirebaseVisionFaceLandmark rightEyeLandmark = face.getLandmark(FirebaseVisionFaceLandmark.RIGHT_EYE);
            final FirebaseVisionPoint rightEye = rightEyeLandmark != null ? rightEyeLandmark.getPosition() : null;
            Float leftValue = leftEye != null ? leftEye.getX() : null;
            if (leftValue == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            float x1 = leftValue.floatValue();
            Float rightValue = rightEye != null ? rightEye.getX() : null;
            if (rightValue == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(rightValue, "position1?.x!!");

            // Width is the straight-line distance between the eyes. Example: left eye (100, 200)
            // and right eye (160, 208) give sqrt(60 squared + 8 squared) = sqrt(3664), about 60.5,
            // truncated to 60 for the crop.
            double ex = Math.pow((double) (x1 - rightValue.floatValue()), (double) 2.0F);
            leftValue = leftEye.getY();
            if (leftValue == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            float y1 = leftValue.floatValue();
            rightValue = rightEye.getY();
            if (rightValue == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(rightValue, "position1.y!!");

            float width = (float) Math.sqrt(ex + Math.pow((double) (y1 - rightValue.floatValue()), (double) 2.0F));
            // Height uses only the left eye's y. Continuing the example with the nose point at y
            // 260: |200 - 260| = 60, so a 60 by 60 region is cropped from (100, 200).
            float eyeY = leftEye.getY();
            Intrinsics.checkExpressionValueIsNotNull(pointsNose.get(2), "pointsNose[2]");
            Float bottomY = ((FirebaseVisionPoint) pointsNose.get(2)).getY();
            Intrinsics.checkExpressionValueIsNotNull(bottomY, "pointsNose[2].y");
            float height = Math.abs(eyeY - bottomY.floatValue());
            // The crop origin is the left eye, truncated to whole pixels.
            Point start = new Point((int) leftEye.getX().floatValue(), (int) leftEye.getY().floatValue());
            final Bitmap bitmapCut = ImageUtils.cropBitmap(bitmap, start, (int) width, (int) height);
            Palette.Builder builder = Palette.from(bitmapCut);
            // At most 24 colours are gathered; only the dominant swatch is used afterwards.
            builder.maximumColorCount(24);
            // Generation runs in the background and the listener is called later on the main
            // thread, after analyzeFace has returned, so exceptions thrown inside it are outside
            // this method's try block.
            builder.generate(new Palette.PaletteAsyncListener() {
                @Override
                public final void onGenerated(Palette task) {
                    // The screen may have been left while the colours were worked out.
                    if (EthnicOriginFragment.this.getView() == null) {
                        return;
                    }
                    Palette.Swatch result;
                    Integer value;
                    // With no palette or no dominant swatch the value stays null and the listener
                    // throws before anything is shown.
                    if (task != null && (result = task.getDominantSwatch()) != null) {
                        value = result.getRgb();
                    } else {
                        value = null;
                    }
                    if (value == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                    // The dominant RGB is reduced to one float, which getEthnicityPercentages
                    // turns into integer percentages keyed by group name.
                    float score = ImageUtils.colorToFloat(value, -1);
                    Map<String, Integer> ethnicity = AppUtils2.Companion.getEthnicityPercentages(score);
                    ArrayList values = new ArrayList();
                    // The order here fixes the radar axis order: Asia, Other, Caucasian, Black,
                    // Latino, Eastern. Every key must be in the map.
                    Float[] percents = new Float[6];
                    Integer asia = ethnicity.get("Asia");
                    if (asia == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    percents[0] = (float) asia.intValue();
                    Integer other = ethnicity.get("Other");
                    if (other == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    percents[1] = (float) other.intValue();
                    Integer caucasian = ethnicity.get("Caucasian");
                    if (caucasian == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    percents[2] = (float) caucasian.intValue();
                    Integer black = ethnicity.get("Black");
                    if (black == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    percents[3] = (float) black.intValue();
                    Integer latino = ethnicity.get("Latino");
                    if (latino == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    percents[4] = (float) latino.intValue();
                    // The key is looked up exactly as spelled, "Eastern"; getEthnicityPercentages must
                    // use the same string.
                    Integer eastern = ethnicity.get("Eastern");
                    if (eastern == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    percents[5] = (float) eastern.intValue();
                    // values holds the six percentages as Floats in axis order; it is both the
                    // source of the maximum and the radar data.
                    Collections.addAll(values, percents);
                    Object first = values.get(0);
                    Intrinsics.checkExpressionValueIsNotNull(first, "values[0]");
                    // Linear scan for the largest share, starting from the first entry. Example:
                    // [10, 5, 40, 20, 15, 10] gives a max of 40.
                    float max = ((Number) first).floatValue();
                    Iterator iterator = values.iterator();
                    while (iterator.hasNext()) {
                        float current = ((Number) iterator.next()).floatValue();
                        if (current > max) {
                            max = current;
                        }
                    }

                    // Every map entry equal to the maximum rewrites the result text, so on a tie
                    // the last such entry in the map's iteration order is shown; the int is
                    // widened to float for the comparison. Example: Caucasian at 40 gives
                    // "Caucasian  40%" with two spaces.
                    for (Map.Entry<String, Integer> entry : ethnicity.entrySet()) {
                        if (entry.getValue().intValue() == max) {
                            TextView tvResult = (TextView) EthnicOriginFragment.this.findCachedView(R$id.tv_result);
                            Intrinsics.checkExpressionValueIsNotNull(tvResult, "tv_result");
                            tvResult.setText(entry.getKey() + "  " + entry.getValue().intValue() + "%");
                        }
                    }

                    // The filled radar polygon is built from the same list, so its axis order
                    // matches the array above.
                    RadarData data = new RadarData(values);
                    data.setFilled(true);
                    ((RadarView) EthnicOriginFragment.this.findCachedView(R$id.radar_view)).addData(data);
                    ImageView ivSave = (ImageView) EthnicOriginFragment.this.findCachedView(R$id.iv_save);
                    Intrinsics.checkExpressionValueIsNotNull(ivSave, "iv_save");
                    // Save and share become usable only now that the layout shows a result.
                    ivSave.setEnabled(true);
                    ImageView ivShare = (ImageView) EthnicOriginFragment.this.findCachedView(R$id.iv_share);
                    Intrinsics.checkExpressionValueIsNotNull(ivShare, "iv_share");
                    ivShare.setEnabled(true);
                    // The crop is recycled after the palette has been produced and is not used
                    // again.
                    bitmapCut.recycle();
                }
            });
        } catch (Exception e) {
            // Synchronous failures here, such as a missing landmark, a short contour or a failing
            // crop, are reported to analytics with their message and nothing is shown.
            MobclickAgent.reportError(this._mActivity, e.getMessage());
        }

    }

    /**
     * Sets up the four tappable areas; save and share go through a permission request, then save
     * or share, then an ad, before the layout is captured.
     */
    public final void bindClickListeners() {
        ((ImageView) findCachedView(R$id.iv_toolbar_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The toolbar back arrow waits for the ad's close callback before logging the
                // event and popping to MainFragment, unlike the system back key in
                // onBackPressedSupport.
                AdController.getInstance().loadAd(EthnicOriginFragment.this.getFragmentManager(), new AdCallback() {
                    @Override
                    public final void onClosed() {
                        MobclickAgent.onEvent(EthnicOriginFragment.getHostActivity(EthnicOriginFragment.this), "ethnic_back");
                        EthnicOriginFragment.this.popTo(MainFragment.class, false);
                    }
                });
            }
        });
        ((ImageView) findCachedView(R$id.iv_save)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                (new RxPermissions(EthnicOriginFragment.this)).request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}).subscribe(new Consumer<Boolean>() {
                    @Override
                    public final void accept(Boolean granted) {
                        Intrinsics.checkExpressionValueIsNotNull(granted, "granted");
                        if (granted) {
                            EthnicOriginFragment.saveWithPermission(EthnicOriginFragment.this);
                        } else {
                            ToastUtils.show("don't have permission!");
                        }

                    }
                });
            }
        });
        ((ImageView) findCachedView(R$id.iv_share)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                (new RxPermissions(EthnicOriginFragment.this)).request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}).subscribe(new Consumer<Boolean>() {
                    @Override
                    public final void accept(Boolean granted) {
                        Intrinsics.checkExpressionValueIsNotNull(granted, "granted");
                        if (granted) {
                            EthnicOriginFragment.shareWithPermission(EthnicOriginFragment.this);
                        } else {
                            ToastUtils.show("don't have permission!");
                        }

                    }
                });
            }
        });
        ((LinearLayout) findCachedView(R$id.ll_ethnic)).setOnClickListener(NoOpClickListener.INSTANCE);
    }

    /**
     * Reached from the save button once permission is granted; the capture waits until the ad
     * reports closed.
     */
    public final void save() {
        AdController.getInstance().loadAd(this.getFragmentManager(), new AdCallback() {
            @Override
            public void onClosed() {
                EthnicOriginFragment.saveImageWithPermission(EthnicOriginFragment.this);
            }
        });
    }

    /**
     * Same ad gate as save, ending in shareEthnicImage.
     */
    public final void share() {
        AdController.getInstance().loadAd(this.getFragmentManager(), new AdCallback() {
            @Override
            public void onClosed() {
                EthnicOriginFragment.shareImageWithPermission(EthnicOriginFragment.this);
            }
        });
    }

    /**
     * Captures the results layout as it currently looks, writes it through ImageUtils.saveBitmap
     * and frees the capture; the success toast follows the write call.
     */
    public final void saveEthnicImage() {
        MobclickAgent.onEvent(this._mActivity, "ethnic_save");
        LinearLayout layout = (LinearLayout) this.findCachedView(R$id.ll_ethnic);
        Intrinsics.checkExpressionValueIsNotNull(layout, "ll_ethnic");
        Bitmap bitmap = ImageUtils.captureView(layout);
        SupportActivity activity = this._mActivity;
        Intrinsics.checkExpressionValueIsNotNull(activity, "_mActivity");
        if (bitmap != null) {
            ImageUtils.saveBitmap(activity, bitmap);
            ToastUtils.show(this.getString(R.string.save_success));
            bitmap.recycle();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }

    }

    /**
     * Only the first share captures and writes the layout; later calls reuse savedPath and go
     * straight to the dialog. Example: tapping share twice writes one file.
     */
    public final void shareEthnicImage() {
        MobclickAgent.onEvent(this._mActivity, "ethnic_share");
        if (TextUtils.isEmpty(this.savedPath)) {
            LinearLayout layout = (LinearLayout) this.findCachedView(R$id.ll_ethnic);
            Intrinsics.checkExpressionValueIsNotNull(layout, "ll_ethnic");
            Bitmap cut = ImageUtils.captureView(layout);
            SupportActivity activity = this._mActivity;
            Intrinsics.checkExpressionValueIsNotNull(activity, "_mActivity");
            if (cut == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            this.savedPath = ImageUtils.saveBitmap(activity, cut);
            cut.recycle();
        }

        showShareDialog();
    }

    /**
     * A dialog already shown under the "share" tag blocks a second one; a tagged fragment whose
     * dialog is not showing does not, and a new one is added with the same tag.
     */
    public final void showShareDialog() {
        MobclickAgent.onEvent(this.getContext(), "detect_show_dialog_share");
        BaseDialogFragment shareDialog = (ShareDialogFragment) this.getChildFragmentManager().findFragmentByTag("share");
        if (shareDialog != null) {
            Dialog dialog = shareDialog.getDialog();
            if (dialog == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            Intrinsics.checkExpressionValueIsNotNull(dialog, "shareDialog.dialog!!");
            if (dialog.isShowing()) {
                return;
            }
        }

        BaseDialogFragment dialogFragment = ShareDialogFragment.newInstance();
        dialogFragment.show(this.getChildFragmentManager(), "share");
        dialogFragment.setOnClickListener(new BaseDialogFragment.OnOptionClickListener() {
            @Override
            public void onOptionClick(BaseDialogFragment dialog, View view) {
                Integer viewId;
                if (view != null) {
                    viewId = view.getId();
                } else {
                    viewId = null;
                }

                // Picks the target by the clicked row's id: each of the three named rows logs its
                // own event and passes its app package name to ShareUtils, the others row passes
                // null, and any other id or a null view does nothing.
                if (viewId == null || viewId.intValue() != R.id.rl_facebook) {
                    if (viewId == null || viewId.intValue() != R.id.rl_ins) {
                        if (viewId == null || viewId.intValue() != R.id.rl_twitter) {
                            if (viewId != null && viewId.intValue() == R.id.rl_others) {
                                MobclickAgent.onEvent(EthnicOriginFragment.getHostActivity(EthnicOriginFragment.this), "ethnic_share_other");
                                ShareUtils.share(EthnicOriginFragment.getHostActivity(EthnicOriginFragment.this), EthnicOriginFragment.getSavedPath(EthnicOriginFragment.this), null);
                            }
                        } else {
                            MobclickAgent.onEvent(EthnicOriginFragment.getHostActivity(EthnicOriginFragment.this), "ethnic_share_twitter");
                            ShareUtils.share(EthnicOriginFragment.getHostActivity(EthnicOriginFragment.this), EthnicOriginFragment.getSavedPath(EthnicOriginFragment.this), "com.twitter.android");
                        }
                    } else {
                        MobclickAgent.onEvent(EthnicOriginFragment.getHostActivity(EthnicOriginFragment.this), "ethnic_share_ins");
                        ShareUtils.share(EthnicOriginFragment.getHostActivity(EthnicOriginFragment.this), EthnicOriginFragment.getSavedPath(EthnicOriginFragment.this), "com.instagram.android");
                    }
                } else {
                    MobclickAgent.onEvent(EthnicOriginFragment.getHostActivity(EthnicOriginFragment.this), "ethnic_share_facebook");
                    ShareUtils.share(EthnicOriginFragment.getHostActivity(EthnicOriginFragment.this), EthnicOriginFragment.getSavedPath(EthnicOriginFragment.this), "com.facebook.katana");
                }

            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        MobclickAgent.onEvent(this._mActivity, "ethnic_back");
        popTo(MainFragment.class, false);
        return true;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Replacing the bitmap starts a new detection when the view exists.
     */
    public final void setBitmap(Bitmap bitmap) {
        Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
        this.bitmap = bitmap;
        this.detectFace();
    }

    /**
     * Static pass-throughs used by the listener classes above: runFaceAnalysis forwards to
     * analyzeFace, saveWithPermission to save, saveImageWithPermission to saveEthnicImage,
     * shareWithPermission to share, shareImageWithPermission to shareEthnicImage.
     */
    public static final void runFaceAnalysis(EthnicOriginFragment fragment, FirebaseVisionFace face, Bitmap bitmap) {
        fragment.analyzeFace(face, bitmap);
    }

    /**
     * Requests no permission itself; the save button's permission callback calls it after a grant.
     */
    public static final void saveWithPermission(EthnicOriginFragment fragment) {
        fragment.save();
    }

    public static final void saveImageWithPermission(EthnicOriginFragment fragment) {
        fragment.saveEthnicImage();
    }

    public static final void shareWithPermission(EthnicOriginFragment fragment) {
        fragment.share();
    }

    public static final void shareImageWithPermission(EthnicOriginFragment fragment) {
        fragment.shareEthnicImage();
    }

    /**
     * Gives listeners the host activity for analytics and sharing.
     */
    public static final SupportActivity getHostActivity(EthnicOriginFragment fragment) {
        return fragment._mActivity;
    }

    /**
     * Read when a share option is chosen, after shareEthnicImage has filled it.
     */
    public static final String getSavedPath(EthnicOriginFragment fragment) {
        return fragment.savedPath;
    }

    public static final class Factory {
        public Factory() {
        }

        public final EthnicOriginFragment newInstance(Bitmap bitmap) {
            Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
            return new EthnicOriginFragment(bitmap);
        }

        /**
         * Used by the static factory field; the argument is ignored and the no-argument
         * constructor runs.
         */
        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
