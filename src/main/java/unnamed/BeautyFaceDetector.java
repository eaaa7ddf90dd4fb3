/*
 * Runs face detection on bitmaps with the Firebase vision face detector and reports results
 * through callbacks. One shared instance from getInstance holds the detector, a face-area mask
 * image loaded from assets, the registered callbacks and the last source bitmap. Later calls
 * overwrite these fields, so any pending result goes to the most recently stored callback.
 * detectFacesAsync sends the detected faces to processFaces. processFaces either fits the mask
 * over the first face and returns a blended, desaturated image (alignFaceMask, applyFaceMask,
 * blendBitmaps), or scores face proportions (measureFace, computeBeautyResult). detectLandmarks
 * passes the first face to its listener, and detectFaceExists only reports whether any face was
 * found.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.common.FirebaseVisionPoint;
import com.google.firebase.ml.vision.face.FirebaseVisionFace;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceContour;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetector;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceLandmark;
import com.belrivio.me.base.MyApp;
import com.belrivio.me.model.bean.BeautyResultBean;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class BeautyFaceDetector {
    public static BeautyFaceDetector instance;
    public FirebaseVisionFaceDetector detector;
    /**
     * Used only by detectFaceExists and set through setFaceCallback, not passed per call.
     */
    public CameraCallback faceCallback;
    /**
     * Read when an async result arrives, not when the request is made, so results go to whichever
     * callback was stored last.
     */
    public FaceMaskCallback mCallback;
    public FaceDetectListener mLandmarkCallback;
    /**
     * Mutable ARGB_8888 copy of the asset mask. It stays null if the asset cannot be opened.
     */
    public Bitmap mFaceAreaMask;
    /**
     * Reference sizes the mask is scaled from: width maps to the eye distance and height to the
     * distance down to the nose.
     */
    public float mMaskHeight;
    public float mMaskWidth;
    public Bitmap mSourceBitmap;

    public void setFaceCallback(CameraCallback callback) {
        this.faceCallback = callback;
    }

    public BeautyFaceDetector() {
        initDetector();
        try (InputStream maskStream = MyApp.Companion.getHolder().getAssets().open("face_area.png")) {
            // The decoded bitmap is copied to a mutable ARGB_8888 bitmap. If an IOException
            // occurs, the mask stays null and both sizes stay 0.
            this.mFaceAreaMask = BitmapFactory.decodeStream(maskStream).copy(Bitmap.Config.ARGB_8888, true);
            this.mMaskWidth = 75.0f;
            this.mMaskHeight = 55.0f;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static BeautyFaceDetector getInstance() {
        if (instance == null) {
            instance = new BeautyFaceDetector();
        }
        return instance;
    }

    /**
     * Detects faces and aligns the mask over the first face (type 1).
     */
    public void detectFaces(Bitmap srcBitmap, FaceMaskCallback callBack) {
        detectFacesAsync(srcBitmap, callBack, 1);
    }

    /**
     * Type 1 aligns the face mask and type 2 measures the face, reported through onMeasured;
     * other types detect but report nothing
     */
    public final void detectFacesAsync(Bitmap srcBitmap, FaceMaskCallback callBack, int type) {
        // Stored before the null check so the async failure listener and processFaces can reach
        // the callback through the field.
        this.mCallback = callBack;
        if (srcBitmap != null) {
            // Kept for applyFaceMask, which copies and blends this bitmap after detection
            // finishes.
            this.mSourceBitmap = srcBitmap;
            FirebaseVisionImage image = FirebaseVisionImage.fromBitmap(srcBitmap);
            this.detector.detectInImage(image).addOnSuccessListener(new OnSuccessListener<List<FirebaseVisionFace>>() {
                @Override
                public void onSuccess(List<FirebaseVisionFace> list) {
                    BeautyFaceDetector.this.processFaces(list, type);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    if (BeautyFaceDetector.this.mCallback != null) {
                        BeautyFaceDetector.this.mCallback.onError(-1);
                    }
                }
            });
        } else if (callBack != null) {
            callBack.onError(-1);
        }
    }

    public void detectLandmarks(Bitmap srcBitmap, FaceDetectListener callBack) {
        // Reports -2 when no face is found and -1 on a null bitmap or a detection failure.
        this.mLandmarkCallback = callBack;
        if (srcBitmap != null) {
            this.detector.detectInImage(FirebaseVisionImage.fromBitmap(srcBitmap)).addOnSuccessListener(list -> {
                if (list.size() > 0) {
                    // Only the first detected face is used; any others are ignored.
                    FirebaseVisionFace firebaseVisionFace = list.get(0);
                    if (firebaseVisionFace != null && BeautyFaceDetector.this.mLandmarkCallback != null) {
                        BeautyFaceDetector.this.mLandmarkCallback.onFaceDetected(firebaseVisionFace);
                        return;
                    }
                    return;
                }
                if (BeautyFaceDetector.this.mLandmarkCallback != null) {
                    BeautyFaceDetector.this.mLandmarkCallback.onError(-2);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    MobclickAgent.reportError(MyApp.Companion.getHolder(), e.getMessage());
                    if (BeautyFaceDetector.this.mLandmarkCallback != null) {
                        BeautyFaceDetector.this.mLandmarkCallback.onError(-1);
                    }
                }
            });
        } else if (callBack != null) {
            callBack.onError(-1);
        }
    }

    public final void processFaces(List<FirebaseVisionFace> list, int type) {
        // Exceptions here are reported to analytics; a failed mask alignment also sends -1 to the
        // callback
        if (list.size() > 0) {
            if (type == 1) {
                if (list.get(0) != null) {
                    try {
                        alignFaceMask(list.get(0));
                    } catch (Exception e) {
                        MobclickAgent.reportError(MyApp.Companion.getHolder(), "detectFaces error" + e.getMessage());
                        if (this.mCallback != null) {
                            this.mCallback.onError(-1);
                        }
                    }
                }
            } else if (type == 2 && list.get(0) != null) {
                try {
                    // measureFace catches its own errors, sends -1 and returns null, so a null
                    // bean just skips onMeasured.
                    BeautyResultBean bean = measureFace(list.get(0));
                    if (bean != null && this.mCallback != null) {
                        this.mCallback.onMeasured(bean);
                    }
                } catch (Exception e2) {
                    MobclickAgent.reportError(MyApp.Companion.getHolder(), "detectFaces error" + e2.getMessage());
                }
            }
        } else if (this.mCallback != null) {
            this.mCallback.onError(-1);
        }
    }

    /**
     * Wraps computeBeautyResult so that an exception, such as a contour too short for the fixed
     * indices, becomes an error report and a null result.
     */
    public BeautyResultBean measureFace(FirebaseVisionFace firebaseVisionFace) {
        BeautyResultBean bean = null;
        try {
            bean = computeBeautyResult(firebaseVisionFace);
            return bean;
        } catch (Exception e) {
            MobclickAgent.reportError(MyApp.Companion.getHolder(), "face value error  = " + e.getMessage());
            if (this.mCallback != null) {
                this.mCallback.onError(-1);
                return bean;
            }
            return bean;
        }
    }

    /**
     * Each score compares a measured length, or the ratio of two lengths, against a target ratio
     * with scoreRatio, so each score is at most 90. Contour points are picked by fixed indices; a
     * shorter contour list throws IndexOutOfBoundsException, which measureFace catches.
     */
    public final BeautyResultBean computeBeautyResult(FirebaseVisionFace face) {
        List<FirebaseVisionPoint> leftBrowBottom = face.getContour(FirebaseVisionFaceContour.LEFT_EYEBROW_BOTTOM).getPoints();
        List<FirebaseVisionPoint> rightBrowBottom = face.getContour(FirebaseVisionFaceContour.RIGHT_EYEBROW_BOTTOM).getPoints();
        FirebaseVisionPoint leftBrowCenter = leftBrowBottom.get(4);
        FirebaseVisionPoint rightBrowCenter = rightBrowBottom.get(4);
        FirebaseVisionPoint noseBridge = face.getContour(FirebaseVisionFaceContour.NOSE_BRIDGE).getPoints().get(1);
        List<FirebaseVisionPoint> leftEye = face.getContour(FirebaseVisionFaceContour.LEFT_EYE).getPoints();
        List<FirebaseVisionPoint> rightEye = face.getContour(FirebaseVisionFaceContour.RIGHT_EYE).getPoints();
        List<FirebaseVisionPoint> noseBottom = face.getContour(FirebaseVisionFaceContour.NOSE_BOTTOM).getPoints();
        List<FirebaseVisionPoint> faceOval = face.getContour(FirebaseVisionFaceContour.FACE).getPoints();
        List<FirebaseVisionPoint> upperLip = face.getContour(FirebaseVisionFaceContour.UPPER_LIP_BOTTOM).getPoints();
        PointF browCenter = new PointF();
        browCenter.x = (leftBrowCenter.getX() + rightBrowCenter.getX()) / 2.0f;
        browCenter.y = (leftBrowCenter.getY() + rightBrowCenter.getY()) / 2.0f;
        // Distance from the midpoint of the two eyebrow-bottom points to the second nose-bridge
        // point.
        float browToNose = (float) AppUtils.distanceBetween(browCenter, new PointF(noseBridge.getX().floatValue(), noseBridge.getY().floatValue()));
        float eyeGap = (float) pointDistance(leftEye.get(8), rightEye.get(0));
        float noseWidth = (float) pointDistance(noseBottom.get(0), noseBottom.get(2));
        float upperFaceWidth = (float) pointDistance(faceOval.get(29), faceOval.get(7));
        float chinToNose = (float) pointDistance(faceOval.get(18), noseBottom.get(1));
        float leftEyeWidth = (float) pointDistance(leftEye.get(0), leftEye.get(8));
        float rightEyeWidth = (float) pointDistance(rightEye.get(0), rightEye.get(8));
        float lipWidth = (float) pointDistance(upperLip.get(0), upperLip.get(8));
        float lowerFaceWidth = (float) pointDistance(faceOval.get(25), faceOval.get(11));
        float leftEyeToSide = (float) pointDistance(leftEye.get(0), faceOval.get(29));
        float rightEyeToSide = (float) pointDistance(rightEye.get(8), faceOval.get(7));
        // Nose width against the face width between oval points 27 and 9, with target 0.25.
        // Example: 40 / 200 = 0.2, ratio(0.2, 0.25) = 0.8, giving 72.
        double noseR = scoreRatio(noseWidth, (float) pointDistance(faceOval.get(27), faceOval.get(9)), 0.25f);
        LogUtils.debug("nose = " + noseR);
        // The mean of the two eye widths, the two eye-to-face-edge gaps and the gap between the
        // eyes, compared to the upper face width.
        double eyeR = scoreRatio((leftEyeWidth + rightEyeWidth + leftEyeToSide + rightEyeToSide + eyeGap) / 5.0f, upperFaceWidth, 0.25f);
        LogUtils.debug("eye = " + eyeR);
        double mouthR = scoreRatio(lipWidth, lowerFaceWidth, 0.5f);
        LogUtils.debug("mouth = " + mouthR);
        // Brow-to-nose length against nose-to-chin length, where the target 1.0 means equal
        // lengths.
        double eyenoseR = scoreRatio(browToNose, chinToNose, 1.0f);
        LogUtils.debug("4 = " + eyenoseR);
        // Probability times 100, truncated to an int; a negative probability is then raised to 0.
        int smile = (int) (face.getSmilingProbability() * 100.0f);
        LogUtils.debug("smile  " + smile);
        if (smile < 0) {
            smile = 0;
        }
        // Average of the four ratio scores plus a smile bonus of up to 10 points
        double total = (((noseR + eyeR) + mouthR) + eyenoseR) / 4.0d + (double) (smile / 10);
        LogUtils.info("yourmark:" + total);
        return new BeautyResultBean(noseR, eyeR, mouthR, smile, eyenoseR, total);
    }

    /**
     * Euclidean distance truncated to an int: dx 3 and dy 4 give 5, while 1.5 and 1.5 give 2.12,
     * which becomes 2.
     */
    public final int pointDistance(FirebaseVisionPoint p1, FirebaseVisionPoint p2) {
        Float disX = Math.abs(p1.getX().floatValue() - p2.getX().floatValue());
        Float disY = Math.abs(p1.getY().floatValue() - p2.getY().floatValue());
        return (int) Math.sqrt((double) ((disX.floatValue() * disX.floatValue()) + (disY.floatValue() * disY.floatValue())));
    }

    /**
     * Smaller value over larger, so the order of the arguments does not matter. Equal positive
     * values give 1, and two zeros give NaN.
     */
    public final float ratio(float f1, float f2) {
        return Math.min(f1, f2) / Math.max(f1, f2);
    }

    /**
     * Reaches 90 when the ratio equals avgRatio and falls off on both sides. With target 0.25,
     * ratios of 0.2 and 0.3125 both give 0.8 × 90 = 72.
     */
    public final float scoreRatio(float f1, float f2, float avgRatio) {
        return ratio(ratio(f1, f2), avgRatio) * 90.0f;
    }

    public void initDetector() {
        // Called once from the constructor. Faces smaller than 0.15 of the image are not detected.
        FirebaseVisionFaceDetectorOptions options = new FirebaseVisionFaceDetectorOptions.Builder().setLandmarkMode(2).setContourMode(2).setClassificationMode(2).setMinFaceSize(0.15f).enableTracking().build();
        this.detector = FirebaseVision.getInstance().getVisionFaceDetector(options);
    }

    public void detectFaceExists(Bitmap bitmap) {
        if (bitmap != null) {
            FirebaseVisionImage image = FirebaseVisionImage.fromBitmap(bitmap);
            this.detector.detectInImage(image).addOnSuccessListener(new OnSuccessListener<List<FirebaseVisionFace>>() {
                @Override
                public void onSuccess(List<FirebaseVisionFace> list) {
                    if (BeautyFaceDetector.this.faceCallback != null) {
                        // true if at least one face was found. A failure or a null bitmap gives
                        // false.
                        BeautyFaceDetector.this.faceCallback.onResult(list.size() != 0);
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    if (BeautyFaceDetector.this.faceCallback != null) {
                        BeautyFaceDetector.this.faceCallback.onResult(false);
                    }
                }
            });
        } else if (this.faceCallback != null) {
            this.faceCallback.onResult(false);
        }
    }

    /**
     * All three landmarks are required; if any is missing the callback gets -1 and no mask is
     * drawn.
     */
    public final void alignFaceMask(FirebaseVisionFace face) {
        FirebaseVisionFaceLandmark leftEye = face.getLandmark(FirebaseVisionFaceLandmark.LEFT_EYE);
        FirebaseVisionFaceLandmark rightEye = face.getLandmark(FirebaseVisionFaceLandmark.RIGHT_EYE);
        FirebaseVisionFaceLandmark nose = face.getLandmark(FirebaseVisionFaceLandmark.NOSE_BASE);
        if (leftEye == null || rightEye == null || nose == null) {
            if (this.mCallback != null) {
                this.mCallback.onError(-1);
                return;
            }
            return;
        }
        FirebaseVisionPoint leftEyePos = leftEye.getPosition();
        PointF p1 = new PointF(leftEyePos.getX().floatValue(), leftEyePos.getY().floatValue());
        FirebaseVisionPoint rightEyePos = rightEye.getPosition();
        PointF p2 = new PointF(rightEyePos.getX().floatValue(), rightEyePos.getY().floatValue());
        FirebaseVisionPoint nosePos = nose.getPosition();
        applyFaceMask(p1, p2, new PointF(nosePos.getX().floatValue(), nosePos.getY().floatValue()));
    }

    public void clearFaceCallback() {
        this.faceCallback = null;
    }

    public void clearLandmarkCallback() {
        this.mLandmarkCallback = null;
    }

    /**
     * Both bitmaps are read with the source's width and height, so the mask must be at least that
     * large. Alpha is dropped, and the result is an RGB_565 copy of the source with its pixels
     * replaced.
     */
    public final Bitmap blendBitmaps(Bitmap source, Bitmap mask) {
        int width = source.getWidth();
        int height = source.getHeight();
        int size = width * height;
        int[] sourcePixels = new int[size];
        int[] maskPixels = new int[size];
        int[] resultPixels = new int[size];
        source.getPixels(sourcePixels, 0, width, 0, 0, width, height);
        mask.getPixels(maskPixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < size; i++) {
            int sourceRed = sourcePixels[i] >> 16 & 0xff;
            int sourceGreen = sourcePixels[i] >> 8 & 0xff;
            int sourceBlue = sourcePixels[i] & 0xff;
            int maskRed = maskPixels[i] >> 16 & 0xff;
            int maskGreen = maskPixels[i] >> 8 & 0xff;
            int maskBlue = maskPixels[i] & 0xff;
            resultPixels[i] = Color.rgb(blendChannel(sourceRed, maskRed), blendChannel(sourceGreen, maskGreen), blendChannel(sourceBlue, maskBlue));
        }
        Bitmap result = source.copy(Bitmap.Config.RGB_565, true);
        result.setPixels(resultPixels, 0, width, 0, 0, width, height);
        return result;
    }

    // Linear burn blend: sum of both channels minus 255, clamped at zero
    public final int blendChannel(int value1, int value2) {
        // Example: 200 + 100 − 255 = 45, and 100 + 100 gives 0. A white mask channel (255) leaves
        // the source value unchanged, and darker mask values darken it.
        int result = (value1 + value2) - 255;
        if (result < 0) {
            return 0;
        }
        return result;
    }

    public final void applyFaceMask(PointF leftEye, PointF rightEye, PointF nose) {
        // The point returned here is the anchor that the mask is centred on, scaled about and
        // rotated around.
        PointF foot = AppUtils.getRotatedCorner(rightEye, leftEye, nose);
        int rightDistance = AppUtils.distanceBetween(foot, rightEye);
        int leftDistance = AppUtils.distanceBetween(foot, leftEye);
        // Reject faces turned too far sideways: the nose must sit near the middle of the eye line
        if (Math.max(rightDistance, leftDistance) * 1.0f / Math.min(rightDistance, leftDistance) > 2.0f) {
            if (this.mCallback != null) {
                this.mCallback.onError(-2);
            }
            return;
        }
        int eyeDistance = AppUtils.distanceBetween(rightEye, leftEye);
        int noseDistance = AppUtils.distanceBetween(foot, nose);
        int degrees = AppUtils.angleBetween(leftEye, rightEye);
        LogUtils.debug("degrees==" + degrees);
        // Example: an eye distance of 150 gives scaleX 150 / 75 = 2.0, and a distance of 110 down
        // to the nose gives scaleY 110 / 55 = 2.0.
        float scaleX = eyeDistance * 1.0f / this.mMaskWidth;
        float scaleY = noseDistance * 1.0f / this.mMaskHeight;
        Matrix matrix = new Matrix();
        // Moves the mask's centre onto the anchor first. Scaling and rotating about that same
        // point then keeps the centre in place; applying the steps in another order would shift
        // it.
        matrix.postTranslate(foot.x - this.mFaceAreaMask.getWidth() / 2, foot.y - this.mFaceAreaMask.getHeight() / 2);
        matrix.postScale(scaleX, scaleY, foot.x, foot.y);
        matrix.postRotate(degrees, foot.x, foot.y);
        // Same size as the source. Filled white so that, under blendChannel, everything outside
        // the mask leaves the source unchanged.
        Bitmap maskLayer = this.mSourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(maskLayer);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(this.mFaceAreaMask, matrix, null);
        Bitmap blended = blendBitmaps(this.mSourceBitmap, maskLayer);
        maskLayer.recycle();
        Bitmap result = Bitmap.createBitmap(blended);
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.5f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // Redraws the blended image through a color filter with saturation 0.5.
        new Canvas(result).drawBitmap(blended, 0.0f, 0.0f, paint);
        blended.recycle();
        if (this.mCallback != null) {
            // The listener receives the untouched source together with the processed image.
            this.mCallback.onMaskApplied(this.mSourceBitmap, result);
        }
    }
}
