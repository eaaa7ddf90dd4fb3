/*
 * Draws a face bitmap scaled to fit and centered in the view, with an aging mask and an optional
 * hair layer on top. setFaceBitmap and setHairBitmap supply the layers. setYear drives the effect
 * by raising the mask's opacity and recoloring the hair through a color matrix on hairPaint, and
 * showOld turns both overlays on or off. Each setter ends in a redraw, so onDraw always paints the
 * current state.
 */
package com.belrivio.me.util.tensorflow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DebugLog;
import unnamed.ImageUtils;

public class ColorImageView extends View {
    public Bitmap faceBitmap;
    public Bitmap hairBitmap;
    public Bitmap maskBitmap;
    public Paint facePaint;
    public Paint hairPaint;
    public Paint maskPaint;

    /**
     * The age step last passed to setYear; it is read back only through getYear.
     */
    public int year = 0;
    public boolean showOld = true;

    public ColorImageView(Context context) {
        this(context, null);
    }

    public ColorImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ColorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        facePaint = new Paint();
        hairPaint = new Paint();
        maskPaint = new Paint();
    }

    /**
     * Hue rotation, then saturation, then a brightness scale are merged into one matrix, and
     * postConcat applies each one after the previous. Only hairPaint gets the filter, so the face
     * and mask colors stay unchanged.
     */
    public void changeColorMatrix(float rotate, float sat, float value) {
        DebugLog.debug("rotate==" + rotate + "saturation==" + sat + "scale==" + value);
        ColorMatrix rotateMatrix = new ColorMatrix();
        rotateMatrix.setRotate(0, rotate);
        rotateMatrix.setRotate(1, rotate);
        rotateMatrix.setRotate(2, rotate);
        ColorMatrix saturationMatrix = new ColorMatrix();
        saturationMatrix.setSaturation(sat);
        ColorMatrix scaleMatrix = new ColorMatrix();
        scaleMatrix.setScale(value, value, value, 1);
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.postConcat(rotateMatrix);
        colorMatrix.postConcat(saturationMatrix);
        colorMatrix.postConcat(scaleMatrix);
        hairPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        invalidate();
    }

    public Bitmap captureBitmap() {
        return ImageUtils.instance.captureView(this);
    }

    public int getYear() {
        return year;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Face and mask are both required, and hair is optional; showOld false draws the face alone. Drawing a recycled bitmap throws,
        // so those are skipped.
        if (faceBitmap == null || maskBitmap == null || faceBitmap.isRecycled() || maskBitmap.isRecycled()) {
            return;
        }
        // Fit the face bitmap into the view and center it
        float scale = Math.min(getMeasuredWidth() * 1F / faceBitmap.getWidth(), getMeasuredHeight() * 1F / faceBitmap.getHeight());
        // Example: a 1000x500 view with a 500x500 bitmap gives scale min(2, 1) = 1, so the bitmap
        // is drawn 500 wide with 250 px margins left and right and none at top and bottom.
        float scaleLeft = (getMeasuredWidth() - faceBitmap.getWidth() * scale) / 2;
        float scaleTop = (getMeasuredHeight() - faceBitmap.getHeight() * scale) / 2;
        // save and restore confine the translate and scale to these layers. All three bitmaps are
        // drawn at 0,0 in bitmap coordinates, so mask and hair line up with the face when they
        // share its size.
        canvas.save();
        canvas.translate(scaleLeft, scaleTop);
        canvas.scale(scale, scale);
        canvas.drawBitmap(faceBitmap, 0, 0, facePaint);
        if (showOld) {
            canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        }
        if (showOld && hairBitmap != null && !hairBitmap.isRecycled()) {
            canvas.drawBitmap(hairBitmap, 0, 0, hairPaint);
        }
        canvas.restore();
    }

    public void setFaceBitmap(Bitmap faceBitmap, Bitmap maskBitmap) {
        this.faceBitmap = faceBitmap;
        this.maskBitmap = maskBitmap;
        invalidate();
    }

    public void setHairBitmap(Bitmap hairBitmap) {
        this.hairBitmap = hairBitmap;
        invalidate();
    }

    public void setYear(int year) {
        this.year = year;
        // The mask alpha grows by 4 per year, so year 10 gives an alpha of 40 out of 255.
        maskPaint.setAlpha(year * 4);
        // At year 10, saturation drops to 0.85 and brightness rises to 1.03. Each year removes
        // 1.5% saturation, which reaches zero at about year 67.
        changeColorMatrix(0, 1 - year * 0.015f, 1 + year * 0.003f);
    }

    public void showOld(boolean showOld) {
        this.showOld = showOld;
        invalidate();
    }
}
