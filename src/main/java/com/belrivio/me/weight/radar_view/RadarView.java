/*
 * Draws a radar chart in onDraw: first the background picture, centre-cropped, then a five-ring
 * web with one spoke per axis, then every data set as an outlined polygon, filled when the data
 * says so. The axis count comes from the first data set. polygon and angleOf share one angle rule,
 * so rings, spokes and shapes line up. addData appends the set and hands it to RadarAnimator for
 * its zoom-in before redrawing.
 */
package com.belrivio.me.weight.radar_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.RadarAnimator;
import unnamed.RadarData;

/**
 * Radar chart over an optional background picture: a web of rings and one axis per value, and
 * each added RadarData as a polygon (values 0 to 100) that zooms in from the centre.
 */
public class RadarView extends View {
    /**
     * Values are scaled against this, and larger ones are clamped to the outer ring.
     */
    private static final float MAX_VALUE = 100f;
    private static final int RINGS = 5;
    private static final int ANIM_DURATION = 1000;

    private final List<RadarData> dataList = new ArrayList<>();
    private final RadarAnimator animator = new RadarAnimator(this);
    private final Paint webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmapBg;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webPaint.setStyle(Paint.Style.STROKE);
        webPaint.setColor(Color.WHITE);
        webPaint.setStrokeWidth(2f);
        fillPaint.setStyle(Paint.Style.FILL);
        // Alpha 120 of 255 keeps the fill translucent, so the web and picture show through.
        fillPaint.setColor(Color.argb(120, 0xE9, 0x1E, 0x63));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.rgb(0xE9, 0x1E, 0x63));
        linePaint.setStrokeWidth(4f);
    }

    public void setBitmapBg(Bitmap bitmap) {
        bitmapBg = bitmap;
        invalidate();
    }

    public void addData(RadarData data) {
        dataList.add(data);
        animator.handleEvent(RadarAnimator.AnimType.ZOOM, ANIM_DURATION, data);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Drawing a recycled bitmap throws, so such a picture is skipped and only the chart is
        // drawn.
        if (bitmapBg != null && !bitmapBg.isRecycled()) {
            // centre-crop the picture into the view
            float scale = Math.max(width / (float) bitmapBg.getWidth(), height / (float) bitmapBg.getHeight());
            // Example: a 1000x500 view and a 500x500 picture give scale max(2, 1) = 2, a 1000x1000
            // image and the target rect (0, -250, 1000, 750), so the top and bottom are cut.
            float w = bitmapBg.getWidth() * scale;
            float h = bitmapBg.getHeight() * scale;
            canvas.drawBitmap(bitmapBg, new Rect(0, 0, bitmapBg.getWidth(), bitmapBg.getHeight()),
                    new RectF((width - w) / 2f, (height - h) / 2f, (width + w) / 2f, (height + h) / 2f), bitmapPaint);
        }
        // With no data, an empty six-axis web is drawn. Otherwise the first set's value count
        // fixes the axes, and fewer than three skips all chart drawing.
        int count = dataList.isEmpty() ? 6 : dataList.get(0).getValues().size();
        if (count < 3) {
            return;
        }
        float cx = width / 2f;
        float cy = height / 2f;
        // Example: a 1080x600 view gives radius 240, so the rings sit at 48, 96, 144, 192 and 240.
        float radius = Math.min(width, height) * 0.4f;
        for (int ring = 1; ring <= RINGS; ring++) {
            canvas.drawPath(polygon(cx, cy, radius * ring / RINGS, count, null), webPaint);
        }
        for (int i = 0; i < count; i++) {
            double angle = angleOf(i, count);
            canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)), webPaint);
        }
        for (RadarData data : dataList) {
            // Each set uses its own value count, not the axis count taken from the first set.
            Path path = polygon(cx, cy, radius, data.getValues().size(), data.getValues());
            if (data.isFilled()) {
                canvas.drawPath(path, fillPaint);
            }
            canvas.drawPath(path, linePaint);
        }
    }

    private static double angleOf(int index, int count) {
        // Axis 0 points straight up, and since y grows downward on screen, later axes go
        // clockwise; 6 axes are 60 degrees apart.
        return -Math.PI / 2 + 2 * Math.PI * index / count;
    }

    /** The polygon of values (or the full ring when values is null). */
    private static Path polygon(float cx, float cy, float radius, int count, List<Float> values) {
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            // Example: radius 240 and value 50 give r 120; a value of 150 is clamped to 100 and
            // lands on the outer ring.
            float r = values == null ? radius : radius * Math.min(values.get(i), MAX_VALUE) / MAX_VALUE;
            double angle = angleOf(i, count);
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
