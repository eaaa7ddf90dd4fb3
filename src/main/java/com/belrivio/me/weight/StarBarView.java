/*
 * Draws a row or column of star bitmaps for a rating: whole stars solid, the rest hollow, and the
 * fraction as a cropped slice of the solid bitmap laid over the first hollow star. The constructor
 * reads size, spacing, count, rating, bitmaps, orientation and indicator mode from StarBarView
 * attributes and scales both bitmaps to the star size. onMeasure sizes the view from star count
 * and spacing, and onDraw advances an offset along the main axis. Unless indicator is set, a
 * touch-down maps its position to a whole-star rating and redraws.
 */
package com.belrivio.me.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.facescan.old.scanner.funny.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StarBarView extends View {
    public static final Companion Companion;
    public final Bitmap hollowStar;
    /**
     * HORIZONTAL (0) or VERTICAL (1); every check compares against HORIZONTAL, so any other value
     * behaves as VERTICAL.
     */
    public final int orientation;
    public final Bitmap solidStar;
    public final Paint paint;
    public final int starWidth;
    public final int starHeight;
    public int starMaxNumber;
    /**
     * The integer part counts solid stars and the remainder sets the width of the partial star.
     */
    public float starRating;
    /**
     * When true, touches leave the rating unchanged.
     */
    public boolean indicator;
    public final int starSpacing;
    /**
     * Lazily created map from id to view used by _$_findCachedViewById.
     */
    public HashMap viewCache;
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 0;

    /**
     * Main-axis length: one star plus spacing per star, plus padding on that axis, with spacing
     * counted after the last star too. Example: 5 stars 40 px wide, spacing 10, padding 8 each
     * side gives 16 + 5 * 50 = 266, and under AT_MOST 200 the result is 200.
     */
    public final int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result = specSize;
        // EXACTLY uses the given size as is, AT_MOST caps the desired size, and UNSPECIFIED takes
        // the desired size.
        if (mode != MeasureSpec.EXACTLY) {
            int desired = result = this.orientation == HORIZONTAL
                    ? this.getPaddingLeft() + this.getPaddingRight() + (this.starWidth + this.starSpacing) * this.starMaxNumber
                    : this.getPaddingTop() + this.getPaddingBottom() + (this.starHeight + this.starSpacing) * this.starMaxNumber;
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(desired, specSize);
            }
        }

        return result;
    }

    /**
     * Cross-axis thickness: the spec size under EXACTLY, otherwise one star plus padding, capped
     * under AT_MOST.
     */
    public final int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result = specSize;
        if (mode != MeasureSpec.EXACTLY) {
            // One star tall plus vertical padding (one star wide plus horizontal padding in a column).
            int desired = result = this.orientation == HORIZONTAL
                    ? this.starHeight + this.getPaddingTop() + this.getPaddingBottom()
                    : this.starWidth + this.getPaddingLeft() + this.getPaddingRight();
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(desired, specSize);
            }
        }

        return result;
    }

    public final int getStarMaxNumber() {
        return this.starMaxNumber;
    }

    public final float getStarRating() {
        return this.starRating;
    }

    /**
     * Stretches to exactly starWidth by starHeight with filtering, ignoring aspect ratio; if
     * either size is zero the decoded bitmap is returned unscaled.
     */
    public final Bitmap getZoomBitmap(Bitmap bitmap) {
        if (this.starWidth != 0 && this.starHeight != 0) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int targetWidth = this.starWidth;
            int targetHeight = this.starHeight;
            Matrix matrix = new Matrix();
            matrix.postScale((float) targetWidth / (float) width, (float) targetHeight / (float) height);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }

        return bitmap;
    }

    public final boolean isIndicator() {
        return this.indicator;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Both bitmaps must be present, otherwise no stars are drawn.
        if (this.hollowStar != null && this.solidStar != null) {
            // Truncation gives the solid count, so 3.5 draws 3 solid stars; a rating below 1 draws
            // none because each loop needs 1 <= count.
            int solidCount = (int) this.starRating;
            float offset = 0.0F;
            int solidIndex = 1;
            if (this.orientation == HORIZONTAL) {
                if (1 <= solidCount) {
                    while (true) {
                        canvas.drawBitmap(this.solidStar, offset, 0.0F, this.paint);
                        // Each step is bitmap size plus spacing; after the loop, offset marks
                        // where the first non-solid star starts.
                        offset += (float) (this.starSpacing + this.solidStar.getWidth());
                        if (solidIndex == solidCount) {
                            break;
                        }

                        ++solidIndex;
                    }
                }
            } else if (1 <= solidCount) {
                while (true) {
                    canvas.drawBitmap(this.solidStar, 0.0F, offset, this.paint);
                    offset += (float) (this.starSpacing + this.solidStar.getHeight());
                    if (solidIndex == solidCount) {
                        break;
                    }

                    ++solidIndex;
                }
            }

            // A rating above starMaxNumber makes this negative, and then no hollow stars are
            // drawn.
            int hollowCount = this.starMaxNumber - solidCount;
            int hollowIndex = 1;
            // hollow stars advance their own offset; the partial star is drawn over the first one
            float hollowOffset = offset;
            if (this.orientation == HORIZONTAL) {
                if (1 <= hollowCount) {
                    while (true) {
                        canvas.drawBitmap(this.hollowStar, hollowOffset, 0.0F, this.paint);
                        hollowOffset += (float) (this.starSpacing + this.hollowStar.getWidth());
                        if (hollowIndex == hollowCount) {
                            break;
                        }

                        ++hollowIndex;
                    }
                }
            } else if (1 <= hollowCount) {
                while (true) {
                    canvas.drawBitmap(this.hollowStar, 0.0F, hollowOffset, this.paint);
                    hollowOffset += (float) (this.starSpacing + this.hollowStar.getHeight());
                    if (hollowIndex == hollowCount) {
                        break;
                    }

                    ++hollowIndex;
                }
            }

            // Example: rating 3.5, stars 40 px wide, spacing 10; offset is 150 after three solid
            // stars and partialWidth is 20, so the left 20 px of the solid bitmap go to x 150 to
            // 170, over the first hollow star. A whole rating gives width 0 and nothing visible.
            int partialWidth = (int) ((this.starRating - (float) solidCount) * (float) this.hollowStar.getWidth());
            Rect source = new Rect(0, 0, partialWidth, this.hollowStar.getHeight());
            Rect target = new Rect((int) offset, 0, (int) (offset + (float) partialWidth), this.hollowStar.getHeight());
            if (this.orientation != HORIZONTAL) {
                // In a column the partial star sits below the solid ones.
                target = new Rect(0, (int) offset, partialWidth, (int) offset + this.hollowStar.getHeight());
            }
            canvas.drawBitmap(this.solidStar, source, target, this.paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measureWidth computes the main axis and measureHeight the cross axis, so in a column
        // they are applied to the height and width specs respectively.
        if (this.orientation == HORIZONTAL) {
            this.setMeasuredDimension(this.measureWidth(widthMeasureSpec), this.measureHeight(heightMeasureSpec));
        } else {
            this.setMeasuredDimension(this.measureHeight(widthMeasureSpec), this.measureWidth(heightMeasureSpec));
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the touch-down sets the rating, so dragging does not change it, and touches beyond
        // the stars' slots are ignored.
        if (!this.indicator && event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.orientation == HORIZONTAL) {
                if (event.getX() <= (float) (this.starMaxNumber * (this.starWidth + this.starSpacing))) {
                    // Example: width 40, spacing 10, touch at x 95 gives 95 / 50 = 1, so the
                    // rating becomes 2; touches always give whole ratings.
                    this.setStarRating((float) ((int) event.getX() / (this.starWidth + this.starSpacing) + 1));
                }
            } else if (event.getY() <= (float) (this.starMaxNumber * (this.starHeight + this.starSpacing))) {
                this.setStarRating((float) ((int) event.getY() / (this.starHeight + this.starSpacing) + 1));
            }
        }

        // The superclass result is returned, so a view that is not clickable reports the down
        // event as unhandled.
        return super.onTouchEvent(event);
    }

    public final void setIndicator(boolean indicator) {
        this.indicator = indicator;
    }

    /**
     * Only redraws; the measured size depends on starMaxNumber but no new layout is requested.
     */
    public final void setStarMaxNumber(int starMaxNumber) {
        this.starMaxNumber = starMaxNumber;
        this.invalidate();
    }

    public final void setStarRating(float starRating) {
        this.starRating = starRating;
        this.invalidate();
    }

    public StarBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.paint = new Paint();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StarBarView, defStyleAttr, 0);
        this.starSpacing = array.getDimensionPixelSize(R.styleable.StarBarView_space_width, 0);
        this.starWidth = array.getDimensionPixelSize(R.styleable.StarBarView_star_width, 0);
        this.starHeight = array.getDimensionPixelSize(R.styleable.StarBarView_star_height, 0);
        // Defaults are 0 stars and rating 0, so without these attributes the view measures to its
        // padding and draws no stars.
        this.starMaxNumber = array.getInt(R.styleable.StarBarView_star_max, 0);
        this.starRating = array.getFloat(R.styleable.StarBarView_star_rating, 0.0F);
        // Star width and height are read first because getZoomBitmap scales to them.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), array.getResourceId(R.styleable.StarBarView_star_solid, 0));
        this.solidStar = this.getZoomBitmap(bitmap);
        bitmap = BitmapFactory.decodeResource(context.getResources(), array.getResourceId(R.styleable.StarBarView_star_hollow, 0));
        this.hollowStar = this.getZoomBitmap(bitmap);
        this.orientation = array.getInt(R.styleable.StarBarView_star_orientation, StarBarView.HORIZONTAL);
        this.indicator = array.getBoolean(R.styleable.StarBarView_star_isIndicator, false);
        // Returns the TypedArray to the framework, so it must come after the last attribute read.
        array.recycle();
    }

    public StarBarView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // When mask has the 4 bit set, defStyleAttr is replaced with 0.
        this(context, attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public StarBarView(Context context, AttributeSet attrs) {
        // Passes mask 4, so inflation from XML uses defStyleAttr 0.
        this(context, attrs, 0, 4, null);
    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Looks an id up under this view and caches the result; a null result is stored as null, so a
     * missing id is searched again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    static {
        Companion = new StarBarView.Companion(null);
    }

    /**
     * Empty holder; its single static instance is created once when the class loads.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
