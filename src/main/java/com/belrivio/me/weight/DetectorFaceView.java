/*
 * Draws lists of face points as dots. setPointsList takes the point lists in image coordinates and
 * records separate X and Y ratios of view size to image size, and onDraw plots every point scaled
 * by those ratios. The point list, the ratios and the paint are static, so all instances share
 * them and the latest call wins. Construction starts a MobclickAgent page named detectorFaceView,
 * and detaching from the window ends it.
 */
package com.belrivio.me.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.facescan.old.scanner.funny.R;
import com.google.firebase.ml.vision.common.FirebaseVisionPoint;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DetectorFaceView extends View {

    public static final Companion Companion = new Companion(null);
    public HashMap viewCache;

    /**
     * Both start at 1, so points set before any ratio is computed would be drawn at their raw
     * image coordinates.
     */
    public static float percentageX = 1.0F;
    public static float percentageY = 1.0F;

    public static List<List<FirebaseVisionPoint>> pointsList = new ArrayList();
    /**
     * White, anti-aliased, 3 px stroke with round caps, so drawPoint renders each point as a small
     * round dot.
     */
    public static Paint paint;

    public DetectorFaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /**
     * Reports the page start as a side effect, so each constructed instance starts one page. A
     * null context throws before the colour is set.
     */
    public final void initPaints(Context context) {
        MobclickAgent.onPageStart("detectorFaceView");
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

        paint.setColor(ContextCompat.getColor(context, R.color.white));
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
    }

    /**
     * Empties the stored list in place, which is the caller's own list from setPointsList, then
     * redraws with nothing to draw.
     */
    public final void clear() {
        List<List<FirebaseVisionPoint>> points = pointsList;
        if (points != null) {
            points.clear();
        }

        this.invalidate();
    }

    /**
     * X and Y scale separately, so points follow an image stretched to fill the view. Example:
     * view 1080x1920 and image 480x640 give 2.25 and 3.0, so point (100, 200) is drawn at (225,
     * 600). Before layout the view size is 0 and every point lands at the origin.
     */
    public final void setPointsList(List<List<FirebaseVisionPoint>> pointsList, int image_width, int image_height) {
        DetectorFaceView.pointsList = pointsList;
        percentageX = (float) this.getWidth() / (float) image_width;
        percentageY = (float) this.getHeight() / (float) image_height;
        this.invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the onPageStart call made in initPaints during construction.
        MobclickAgent.onPageEnd("detectorFaceView");
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A null list draws nothing. Each inner list is walked in order, and a null canvas still
        // iterates every point but draws none.
        Iterable lists = pointsList;
        Iterator listIterator;
        if (lists != null) {
            for (listIterator = lists.iterator(); listIterator.hasNext(); ) {
                List pointList = (List) listIterator.next();
                Iterator pointIterator = pointList.iterator();

                while (pointIterator.hasNext()) {
                    FirebaseVisionPoint point = (FirebaseVisionPoint) pointIterator.next();
                    if (canvas != null) {
                        float x = point.getX() * percentageX;
                        float y = point.getY() * percentageY;
                        Paint drawPaint = paint;
                        if (paint == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("paint");
                            throw null;
                        }

                        canvas.drawPoint(x, y, drawPaint);

                    }
                }

            }
        }

    }

    public DetectorFaceView(Context context) {
        super(context);
        this.initPaints(context);
    }

    public DetectorFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaints(context);
    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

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

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
