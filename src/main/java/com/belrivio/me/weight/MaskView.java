/*
 * Darkens the whole view with semi-transparent black and leaves an uncovered rectangle centred in
 * it, sized by the face_area_width and face_area_height dimensions. onMeasure places the rectangle
 * from the offered size and onDraw paints the layer and then cuts the rectangle out of it.
 */
package com.belrivio.me.weight;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.facescan.old.scanner.funny.R;

public class MaskView extends View {

    public Paint paint;
    public Rect maskRect;
    public int faceWidth;
    public int faceHeight;

    public MaskView(Context context) {
        this(context,null);
    }

    public MaskView(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public MaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init(){
        Resources resources = getResources();
        // Read once in pixels at construction; only the rectangle's position follows later size
        // changes.
        faceWidth = resources.getDimensionPixelSize(R.dimen.face_area_width);
        faceHeight = resources.getDimensionPixelSize(R.dimen.face_area_height);

        paint = new Paint();
        paint.setAntiAlias(true);
        // Fully transparent, so drawing with SRC_OUT yields zero alpha and clears the rectangle's
        // pixels instead of painting them.
        paint.setColor(Color.TRANSPARENT);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.parseColor("#99000000"));
        // The mode must apply to the rectangle drawn after the full-view fill, so the fill stays
        // and only the rectangle is cut.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        // maskRect is null until the first onMeasure, so nothing is cut before then.
        if (maskRect!=null){
            canvas.drawRect(maskRect,paint);
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Spec sizes rather than measured dimensions are used, so the rectangle is centred in the
        // size the parent offered.
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);

        // Centring example: width 1080 and faceWidth 600 give left = 240 and right = 840. If the face
        // size exceeds the view, left and top go negative.
        int left = (measureWidth - faceWidth) / 2;
        int top = (measureHeight - faceHeight) / 2;
        maskRect = new Rect(left, top, left + faceWidth, top + faceHeight);
    }
}
