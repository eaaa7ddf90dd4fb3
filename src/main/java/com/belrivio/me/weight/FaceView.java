/*
 * Shows three image layers from the view_face layout: the original face, an aged version whose
 * opacity follows year, and a hair layer whose colour matrix also follows year. The setters use
 * the ImageView fields that ButterKnife fills from the inflated layout during construction.
 */
package com.belrivio.me.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facescan.old.scanner.funny.R;
import com.belrivio.me.util.tensorflow.ColorImageView;

import unnamed.DebugLog;

public class FaceView extends FrameLayout {
    @BindView(R.id.iv_src)
    public ImageView srcImageView;
    @BindView(R.id.iv_old)
    public ImageView oldImageView;
    @BindView(R.id.iv_hair)
    public ColorImageView hairImageView;


    public Bitmap faceBitmap;
    public Bitmap oldBitmap;
    public Bitmap hairBitmap;
    public int year = 0;

    public FaceView(Context context) {
        this(context, null);
    }

    public FaceView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public final void initView(Context context) {
        // Inflated without a parent and then added, so the layout root becomes a child of this
        // frame and the bound fields point into it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_face, null);
        ButterKnife.bind(this, view);
        addView(view);
    }

    public int getYear() {
        return year;
    }

    /**
     * Stores the references only; the bitmaps are not copied.
     */
    public void setFaceBitmap(Bitmap faceBitmap, Bitmap oldBitmap) {
        this.faceBitmap = faceBitmap;
        this.oldBitmap = oldBitmap;
        srcImageView.setImageBitmap(this.faceBitmap);
        oldImageView.setImageBitmap(this.oldBitmap);
    }

    public void setHairBitmap(Bitmap hairBitmap) {
        DebugLog.debug("setHairBitmap");
        this.hairBitmap = hairBitmap;
        hairImageView.setHairBitmap(this.hairBitmap);
    }

    public void setYear(int year) {
        this.year = year;

        // Example: year 40 gives alpha 0.4 and colour-matrix arguments 0.50 and 1.00, while year 0
        // makes the aged layer fully transparent.
        oldImageView.setAlpha(year * 1F / 100);
        hairImageView.changeColorMatrix(
                -19.058825f
                , 0.90f - year * 0.01f
                , 0.80f + year * 0.005f
        );
    }

    public void showOld(boolean show) {
        // GONE also removes the aged layer from layout, unlike the transparency that setYear
        // applies.
        oldImageView.setVisibility(show ? VISIBLE : GONE);
    }
}
