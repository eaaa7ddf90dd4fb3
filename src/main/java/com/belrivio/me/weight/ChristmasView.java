/*
 * Overlays decoration bitmaps on a detected face. setFaceImg reads the two eye landmarks and the
 * nose base, stores an eye centre, face height, tilt angle and two scale factors, and rejects
 * faces with a missing landmark or strong asymmetry. oldMe scales a bitmap by those factors and
 * rotates it by the angle. The three-argument set*Bitmap methods store a private ARGB_8888 copy
 * with its anchor offsets and request a redraw. onDraw places up to three layers (head, tail,
 * overall) relative to the eye centre, multiplied by mImgScale; the overall layer excludes the
 * other two, because setting it recycles head and tail and setting either of them recycles it.
 */
package com.belrivio.me.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.facescan.old.scanner.funny.R;
import com.google.firebase.ml.vision.common.FirebaseVisionPoint;
import com.google.firebase.ml.vision.face.FirebaseVisionFace;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceLandmark;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppUtils;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DebugLog;
import kotlin.jvm.internal.Intrinsics;

public final class ChristmasView extends View {
    /**
     * Static, so every instance draws its three decoration bitmaps with whichever paint the most
     * recently constructed view created in initPaints.
     */
    public static Paint bitmapPaint;
    /**
     * Anti-aliased, 3 px wide with round caps, coloured from R.color.color000000; static like
     * bitmapPaint, so the last constructed view decides its settings.
     */
    public static Paint paint;// 线条样式
    public static final Companion Companion = new Companion(null);
    /**
     * Created lazily by _$_findCachedViewById; maps boxed view ids to the views found for them.
     */
    public HashMap viewCache;
    /**
     * Static and shared across instances; setPointsList stores the caller's list reference itself,
     * so clear() empties that same list.
     */
    public static List<List<FirebaseVisionPoint>> pointsList = new ArrayList();

    /**
     * Written by setPointsList as the smaller of the width and height ratios of view to image;
     * starts at 1.
     */
    public static float percentage = 1.0F;

    /**
     * When set through setheadBitmap, settailBitmap or setoverallBitmap, each layer bitmap is a
     * copy owned and recycled by this view; the plain setters store the given reference unchanged.
     */
    public Bitmap headBitmap;
    public Bitmap tailBitmap;
    /**
     * Anchor fractions: each X offset is a fraction of the layer bitmap's own width subtracted
     * from the eye x, and each Y offset a fraction of mFaceHeight; 0.5 centres the bitmap
     * horizontally on the eye.
     */
    public float headOffsetX = 0.5F;
    public float headOffsetY = 0.5F;
    public float tailOffsetX = 0.5F;
    public float tailOffsetY = 0.5F;

    public Bitmap overallBitmap;
    public float overallOffsetX = 0.5F;
    public float overallOffsetY = 0.5F;

    /**
     * Set by setFaceImg and read by oldMe to size a decoration; 0 until a face is accepted, which
     * makes oldMe return its input unchanged.
     */
    public float mFaceScaleX;
    public float mFaceScaleY;
    /**
     * Tilt from AppUtils.angleBetween of the eyes; oldMe passes it to Matrix.postRotate, which
     * takes degrees.
     */
    public int mDegrees;
    /**
     * Distance from eye centre to nose base in the detector's coordinates; onDraw uses it for the
     * vertical placement of every layer.
     */
    public int mFaceHeight;

    /**
     * Eye centre in the detector's coordinates; onDraw multiplies it by mImgScale to reach canvas
     * coordinates.
     */
    public PointF eyePointf;
    /**
     * Factor from detector coordinates to canvas coordinates; set it before setFaceImg, whose
     * scale factors include it, and before drawing.
     */
    public float mImgScale = 1.0F;


    /**
     * eyePointf starts at the origin so onDraw has a point to anchor to even before setFaceImg
     * accepts a face.
     */
    public ChristmasView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.eyePointf = new PointF(0.0F, 0.0F);

        this.initPaints(context);
    }

    /**
     * Recreates both static paints. A null context throws after paint is created and anti-aliased
     * but before its colour is set, and bitmapPaint is then not recreated.
     */
    public final void initPaints(Context context) {
        paint = new Paint();
        if (paint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paint");
            throw null;
        }

        paint.setAntiAlias(true);
        if (paint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paint");
            throw null;
        }
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        paint.setColor(ContextCompat.getColor(context, R.color.color000000));
        if (paint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paint");
            throw null;
        }

        paint.setStrokeCap(Paint.Cap.ROUND);
        if (paint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paint");
            throw null;
        }

        paint.setStrokeWidth(3.0F);
        bitmapPaint = new Paint();
        if (bitmapPaint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bitmapPaint");
            throw null;
        }

        bitmapPaint.setAntiAlias(true);
    }

    /**
     * Empties the shared static list in place, which affects every instance and the list the
     * caller handed to setPointsList, then requests a redraw.
     */
    public final void clear() {
        List<List<FirebaseVisionPoint>> points = pointsList;
        if (points != null) {
            points.clear();
        }

        this.invalidate();
    }

    /**
     * The ratio uses the current view size, so a call before layout (width and height 0) yields 0,
     * and an image side of 0 gives an infinite ratio. Example: view 1080x1920 and image 480x640
     * give min(2.25, 3.0) = 2.25.
     */
    public final void setPointsList(List<List<FirebaseVisionPoint>> pointsList, int imageWidth, int imageHeight) {
        ChristmasView.pointsList = pointsList;
        percentage = Math.min((float) this.getWidth() / (float) imageWidth, (float) this.getHeight() / (float) imageHeight);
        this.invalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Head layer: its left edge shifts the bitmap left by headOffsetX of its own width from
        // the eye x, and its bottom edge sits headOffsetY face heights above the eye, both
        // positions scaled by mImgScale.
        if (this.headBitmap != null) {
            DebugLog.debug("w= " + this.headBitmap.getWidth() + " h= " + this.headBitmap.getHeight());
            if (canvas != null) {
                // Example: eye (200, 300), mImgScale 1, mFaceHeight 40, offsets 0.5 and a 100x80
                // head give left 200 - 50 = 150 and top (300 - 20) - 80 = 200, so the bitmap ends
                // at y 280.
                float headLeft = this.eyePointf.x * this.mImgScale - this.headOffsetX * (float) this.headBitmap.getWidth();
                float headTop = (this.eyePointf.y - this.headOffsetY * (float) this.mFaceHeight) * this.mImgScale - (float) this.headBitmap.getHeight();
                Bitmap head = this.headBitmap;
                if (head == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Paint drawPaint = bitmapPaint;
                if (bitmapPaint == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bitmapPaint");
                    throw null;
                }

                canvas.drawBitmap(head, headLeft, headTop, drawPaint);
            }
        }

        // Tail layer: its top edge is eye y plus (1 - tailOffsetY) face heights, so 0 starts it
        // one face height below the eye and 1 starts it at the eye. With the numbers above the
        // tail's top is (300 + 40 - 20) * 1 = 320.
        if (this.tailBitmap != null && canvas != null) {
            float tailLeft = this.eyePointf.x * this.mImgScale - this.tailOffsetX * (float) this.tailBitmap.getWidth();
            float tailTop = (this.eyePointf.y + (float) this.mFaceHeight - this.tailOffsetY * (float) this.mFaceHeight) * this.mImgScale;
            Bitmap tail = this.tailBitmap;
            if (tail == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Paint drawPaint = bitmapPaint;
            if (bitmapPaint == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bitmapPaint");
                throw null;
            }

            canvas.drawBitmap(tail, tailLeft, tailTop, drawPaint);
        }

        // Overall layer uses the tail's formula with its own offsets and is drawn last, so it
        // appears above head and tail if all three are set.
        if (this.overallBitmap != null && canvas != null) {
            float overallLeft = this.eyePointf.x * this.mImgScale - this.overallOffsetX * (float) this.overallBitmap.getWidth();

            float overallTop = (this.eyePointf.y + (float) this.mFaceHeight - this.overallOffsetY * (float) this.mFaceHeight) * this.mImgScale;
            Bitmap overall = this.overallBitmap;
            if (overall == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Paint drawPaint = bitmapPaint;
            if (bitmapPaint == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bitmapPaint");
                throw null;
            }

            canvas.drawBitmap(overall, overallLeft, overallTop, drawPaint);

        }

    }

    /**
     * The plain setters store the reference without copying, recycling the previous bitmap or
     * invalidating, so the change shows on the next redraw only.
     */
    public final void setHeadBitmap(Bitmap headBitmap) {
        this.headBitmap = headBitmap;
    }

    public final void setOverallBitmap(Bitmap overallBitmap) {
        this.overallBitmap = overallBitmap;
    }

    public final void setTailBitmap(Bitmap tailBitmap) {
        this.tailBitmap = tailBitmap;
    }

    public final Bitmap getHeadBitmap() {
        return this.headBitmap;
    }

    public final Bitmap getOverallBitmap() {
        return this.overallBitmap;
    }

    public final Bitmap getTailBitmap() {
        return this.tailBitmap;
    }

    public final float getHeadOffsetX() {
        return this.headOffsetX;
    }

    public final void setHeadOffsetX(float headOffsetX) {
        this.headOffsetX = headOffsetX;
    }

    public final float getHeadOffsetY() {
        return this.headOffsetY;
    }

    public final void setHeadOffsetY(float headOffsetY) {
        this.headOffsetY = headOffsetY;
    }

    public final float getTailOffsetX() {
        return this.tailOffsetX;
    }

    public final void setTailOffsetX(float tailOffsetX) {
        this.tailOffsetX = tailOffsetX;
    }

    public final float getTailOffsetY() {
        return this.tailOffsetY;
    }

    public final void setTailOffsetY(float tailOffsetY) {
        this.tailOffsetY = tailOffsetY;
    }

    public final float getOverallOffsetX() {
        return this.overallOffsetX;
    }

    public final void setOverallOffsetX(float overallOffsetX) {
        this.overallOffsetX = overallOffsetX;
    }

    public final float getOverallOffsetY() {
        return this.overallOffsetY;
    }

    public final void setOverallOffsetY(float overallOffsetY) {
        this.overallOffsetY = overallOffsetY;
    }

    /**
     * Replaces or toggles the head layer. Replacing recycles the previous head and the overall
     * layer but keeps the tail, then stores a mutable ARGB_8888 copy, so the caller keeps
     * ownership of its own bitmap; passing null clears the head.
     */
    public final void setheadBitmap(Bitmap bitmap, float offsetX, float offsetY) {
        Bitmap overall;
        Bitmap head;
        if (Intrinsics.areEqual(this.headBitmap, bitmap)) {
            // the same bitmap again removes the head
            head = this.headBitmap;
            if (head != null) {
                head.recycle();
            }
            this.headBitmap = null;
        } else {
            Bitmap oldHead = this.headBitmap;
            if (oldHead != null) {
                if (oldHead == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                // A head that is already recycled is not recycled a second time; the field is
                // overwritten with the new copy further down in either case.
                if (!oldHead.isRecycled()) {
                    head = this.headBitmap;
                    if (head != null) {
                        head.recycle();
                    }

                    this.headBitmap = null;
                }
            }

            overall = this.overallBitmap;
            if (overall != null) {
                if (overall == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                if (!overall.isRecycled()) {
                    overall = this.overallBitmap;
                    if (overall != null) {
                        overall.recycle();
                    }

                    this.overallBitmap = null;
                }
            }

            // Bitmap.copy can return null when allocation fails, which leaves the head layer
            // empty.
            this.headBitmap = bitmap != null ? bitmap.copy(Bitmap.Config.ARGB_8888, true) : null;
            this.headOffsetX = offsetX;
            this.headOffsetY = offsetY;
            this.invalidate();
        }
    }

    /**
     * Makes the overall layer exclusive: each of overall, head and tail that is not already
     * recycled is recycled and cleared before the copy of the new bitmap is stored, so null clears
     * all three.
     */
    public final void setoverallBitmap(Bitmap bitmap, float offsetX, float offsetY) {
        Bitmap current = this.overallBitmap;
        if (current != null) {
            if (current == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            if (!current.isRecycled()) {
                current = this.overallBitmap;
                if (current != null) {
                    current.recycle();
                }

                this.overallBitmap = null;
            }
        }

        current = this.headBitmap;
        if (current != null) {
            if (current == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            if (!current.isRecycled()) {
                current = this.headBitmap;
                if (current != null) {
                    current.recycle();
                }

                this.headBitmap = null;
            }
        }

        current = this.tailBitmap;
        if (current != null) {
            if (current == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            if (!current.isRecycled()) {
                current = this.tailBitmap;
                if (current != null) {
                    current.recycle();
                }

                this.tailBitmap = null;
            }
        }

        this.overallBitmap = bitmap != null ? bitmap.copy(Bitmap.Config.ARGB_8888, true) : null;
        this.overallOffsetX = offsetX;
        this.overallOffsetY = offsetY;
        this.invalidate();
    }

    /**
     * Tail coexists with the head, so only the overall layer is recycled before the copy is
     * stored; the head is left untouched.
     */
    public final void settailBitmap(Bitmap bitmap, float offsetX, float offsetY) {
        Bitmap current = this.overallBitmap;
        if (current != null) {
            if (current == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            if (!current.isRecycled()) {
                current = this.overallBitmap;
                if (current != null) {
                    current.recycle();
                }

                this.overallBitmap = null;
            }
        }

        this.tailBitmap = bitmap != null ? bitmap.copy(Bitmap.Config.ARGB_8888, true) : null;
        this.tailOffsetX = offsetX;
        this.tailOffsetY = offsetY;
        this.invalidate();
    }

    /**
     * Returns the tilt in degrees after updating the placement state, or null, with that state
     * left unchanged, when a landmark is missing or the face is too asymmetric.
     */
    public final Integer setFaceImg(FirebaseVisionFace face) {
        Intrinsics.checkParameterIsNotNull(face, "face");
        // Each landmark can be null when the detector did not find it.
        FirebaseVisionFaceLandmark leftEye = face.getLandmark(FirebaseVisionFaceLandmark.LEFT_EYE);
        FirebaseVisionFaceLandmark rightEye = face.getLandmark(FirebaseVisionFaceLandmark.RIGHT_EYE);
        FirebaseVisionFaceLandmark noseBase = face.getLandmark(FirebaseVisionFaceLandmark.NOSE_BASE);
        if (leftEye != null && rightEye != null && noseBase != null) {

            // Each landmark position is turned into a PointF; the checks throw if the detector
            // hands back a null position or coordinate.
            FirebaseVisionPoint position = leftEye.getPosition();
            Intrinsics.checkExpressionValueIsNotNull(position, "landmark.position");
            Float coordinate = position.getX();
            Intrinsics.checkExpressionValueIsNotNull(coordinate, "leftEyeVisionPoint.x");
            float x = coordinate;
            coordinate = position.getY();
            Intrinsics.checkExpressionValueIsNotNull(coordinate, "leftEyeVisionPoint.y");

            PointF leftEyePoint = new PointF(x, coordinate);
            position = rightEye.getPosition();
            Intrinsics.checkExpressionValueIsNotNull(position, "landmark1.position");
            coordinate = position.getX();
            Intrinsics.checkExpressionValueIsNotNull(coordinate, "rightEyeVisionPoint.x");
            x = coordinate;
            coordinate = position.getY();
            Intrinsics.checkExpressionValueIsNotNull(coordinate, "rightEyeVisionPoint.y");

            PointF rightEyePoint = new PointF(x, coordinate);
            position = noseBase.getPosition();
            Intrinsics.checkExpressionValueIsNotNull(position, "landmark2.position");
            coordinate = position.getX();
            Intrinsics.checkExpressionValueIsNotNull(coordinate, "noseBaseVisionPoint.x");
            x = coordinate;
            coordinate = position.getY();
            Intrinsics.checkExpressionValueIsNotNull(coordinate, "noseBaseVisionPoint.y");
            PointF nosePoint = new PointF(x, coordinate);
            // The eye centre comes from AppUtils.getRotatedCorner on the right eye, left eye and
            // nose base; the distances and angle below are ints returned by AppUtils.
            PointF eyeCenter = AppUtils.getRotatedCorner(rightEyePoint, leftEyePoint, nosePoint);
            DebugLog.debug(eyeCenter.x + " + " + eyeCenter.y);

            int rightDistance = AppUtils.distanceBetween(eyeCenter, rightEyePoint);
            int leftDistance = AppUtils.distanceBetween(eyeCenter, leftEyePoint);
            // reject faces turned too far to one side
            if ((float) Math.max(rightDistance, leftDistance) * 1.0F / (float) Math.min(rightDistance, leftDistance) > 2) {
                return null;
            } else {
                int eyeDistance = AppUtils.distanceBetween(rightEyePoint, leftEyePoint);
                int faceHeight = AppUtils.distanceBetween(eyeCenter, nosePoint);
                int degrees = AppUtils.angleBetween(leftEyePoint, rightEyePoint);
                // mFaceHeight and eyePointf stay unscaled because onDraw applies mImgScale itself,
                // whereas the two scale factors already include it.
                this.mFaceHeight = faceHeight;
                Intrinsics.checkExpressionValueIsNotNull(eyeCenter, "eyeCenterPoint");
                this.eyePointf = eyeCenter;
                this.mDegrees = degrees;
                // Example: eyeDistance 124 with mImgScale 1 gives mFaceScaleX 2, and faceHeight 57
                // gives mFaceScaleY 1.5.
                this.mFaceScaleX = (float) eyeDistance * this.mImgScale / 62.0F;
                this.mFaceScaleY = (float) faceHeight * this.mImgScale / 38.0F;
                DebugLog.debug("width=" + eyeDistance + " height=" + faceHeight + " degrees=" + degrees + " scaleX==+" + this.mFaceScaleX + " scaleY==" + this.mFaceScaleY);
                return degrees;
            }

        } else {
            return null;

        }

    }

    public final int getMFaceHeight() {
        return this.mFaceHeight;
    }

    public final void setMFaceHeight(int mFaceHeight) {
        this.mFaceHeight = mFaceHeight;
    }

    public final float getMFaceScaleX() {
        return this.mFaceScaleX;
    }

    public final void setMFaceScaleX(float mFaceScaleX) {
        this.mFaceScaleX = mFaceScaleX;
    }

    public final float getMFaceScaleY() {
        return this.mFaceScaleY;
    }

    public final void setMFaceScaleY(float mFaceScaleY) {
        this.mFaceScaleY = mFaceScaleY;
    }

    public final int getMDegrees() {
        return this.mDegrees;
    }

    public final void setMDegrees(int mDegrees) {
        this.mDegrees = mDegrees;
    }

    public final PointF getEyePointf() {
        return this.eyePointf;
    }

    public final void setEyePointf(PointF eyePointf) {
        Intrinsics.checkParameterIsNotNull(eyePointf, "<set-?>");
        this.eyePointf = eyePointf;
    }

    public final float getMImgScale() {
        return this.mImgScale;
    }

    public final void setMImgScale(float mImgScale) {
        this.mImgScale = mImgScale;
    }


    /**
     * Resizes a decoration by the face scale factors, then rotates it by mDegrees about its
     * centre. The input is never recycled here, and the caller owns the result, which can be the
     * input itself.
     */
    public final Bitmap oldMe(Bitmap bitmap) {
        Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
        // Example: a 100x40 bitmap with scales 2 and 1.5 becomes 200x60. Truncation to int can
        // make a side 0 for small scales, and the input is then returned unchanged.
        int width = (int) ((float) bitmap.getWidth() * this.mFaceScaleX);
        int height = (int) ((float) bitmap.getHeight() * this.mFaceScaleY);
        if (width * height == 0) {
            return bitmap;
        } else {
            Matrix matrix = new Matrix();
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            float degrees = (float) this.mDegrees;
            Intrinsics.checkExpressionValueIsNotNull(scaledBitmap, "scaleBitmap");
            // createBitmap sizes its result to the transformed bounds, so a tilted decoration
            // comes back larger than the scaled one, with transparent corners.
            matrix.postRotate(degrees, (float) scaledBitmap.getWidth() / 2.0F, (float) scaledBitmap.getHeight() / 2.0F);
            Bitmap rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, false);
            // The scaled intermediate is recycled only when a different bitmap came back from the
            // rotation and it is not the caller's bitmap (createScaledBitmap returns an immutable
            // input itself when the size is unchanged).
            if (Intrinsics.areEqual(rotatedBitmap, scaledBitmap) || scaledBitmap == bitmap) {
                return rotatedBitmap;
            } else {
                scaledBitmap.recycle();
                return rotatedBitmap;
            }
        }
    }

    /**
     * Same setup as the three-argument constructor: origin eye point, then the shared paints.
     */
    public ChristmasView(Context context) {
        super(context);
        this.eyePointf = new PointF(0.0F, 0.0F);

        this.initPaints(context);
    }

    public ChristmasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.eyePointf = new PointF(0.0F, 0.0F);

        this.initPaints(context);
    }

    /**
     * Empties the id cache, so later lookups call findViewById again.
     */
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Checks the cache before findViewById. A null result is stored too, but it still counts as a
     * miss on the next call, so an id without a view is searched every time.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        Object cached = view;
        if (view == null) {
            cached = this.findViewById(id);
            this.viewCache.put(id, cached);
        }

        return (View) cached;
    }

    /**
     * Holds no members; the constructor taking a DefaultConstructorMarker only forwards to the
     * empty one.
     */
    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
