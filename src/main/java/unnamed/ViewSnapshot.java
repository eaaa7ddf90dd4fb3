package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TypeEvaluator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Picture;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ViewSnapshot {

    /**
     * Computed once at class load from the running SDK.
     */
    public static final boolean SUPPORTS_KITKAT =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    public static final boolean SUPPORTS_JELLY_BEAN_MR2 =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    /**
     * From P onwards the view is recorded into a Picture and the bitmap is built from it. Earlier
     * versions draw into a software bitmap.
     */
    public static final boolean SUPPORTS_PICTURE =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;

    /**
     * Returns an {@link ImageView} holding a snapshot of the {@link View}, laid out at the
     * view's bounds in the coordinates of {@code sceneRoot}.
     *
     * @param sceneRoot     The root whose coordinates the snapshot is placed in
     * @param view          The view to be drawn into an image
     * @param parent        The view whose scroll offset is subtracted from the transform
     */
    public static View snapshotView(ViewGroup sceneRoot, View view, View parent) {
        // Calculate the matrix based on how the view is moved in its parent
        // and how it has been moved in the sequence.
        Matrix matrix = new Matrix();
        // Starts from the negated scroll of parent. The two transform helpers then build on
        // this matrix in this order.
        matrix.setTranslate(-parent.getScrollX(), -parent.getScrollY());
        TransformUtils.applyViewTransform(view, matrix);
        TransformUtils.applyGroupTransform(sceneRoot, matrix);

        // Calculate the size and location needed to capture the bitmap
        RectF bounds = new RectF(0, 0, view.getWidth(), view.getHeight());
        // Bounds are now the view's rectangle under the matrix. For example, left 10.4 and right
        // 110.6 round to 10 and 111, a width of 101.
        matrix.mapRect(bounds);

        int left = Math.round(bounds.left);
        int top = Math.round(bounds.top);
        int right = Math.round(bounds.right);
        int bottom = Math.round(bounds.bottom);

        ImageView snapshot = new ImageView(view.getContext());
        snapshot.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Bitmap bitmap = drawToBitmap(view, matrix, bounds, sceneRoot);

        // The bitmap is null for a zero-sized view, or for a detached view without an attached
        // scene root. The ImageView is still returned with its size.
        if (bitmap != null) {
            snapshot.setImageBitmap(bitmap);
        }

        // It has no parent to lay it out, so it is measured and laid out by hand at the rounded
        // bounds.
        snapshot.measure(View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(bottom - top, View.MeasureSpec.EXACTLY));
        snapshot.layout(left, top, right, bottom);

        return snapshot;
    }

    public static Bitmap drawToBitmap(View view, Matrix matrix, RectF bounds, ViewGroup sceneRoot) {
        boolean sceneRootIsAttached = false;
        boolean addToOverlay = false;
        ViewGroup parent = null;
        int indexInParent = 0;

        // Before KitKat both flags stay false and the view is drawn where it is.
        if (SUPPORTS_KITKAT) {
            addToOverlay = !view.isAttachedToWindow();
            sceneRootIsAttached = sceneRoot != null && sceneRoot.isAttachedToWindow();
        }
        if (SUPPORTS_JELLY_BEAN_MR2) {
            if (addToOverlay) {
                // A detached view can only be drawn through an attached scene root's overlay.
                if (!sceneRootIsAttached) {
                    return null;
                }
                // Capture the old parent and index so that when we detach it
                // we can replace it and add back this view in the correct spot.
                parent = (ViewGroup) view.getParent();
                // Requires the view to have a ViewGroup parent.
                indexInParent = parent.indexOfChild(view);
                // Move the view into the scene root's overlay while it is drawn
                sceneRoot.getOverlay().add(view);
            }
        }
        int width = Math.round(bounds.width());
        int height = Math.round(bounds.height());
        Bitmap bitmap = null;
        if (width > 0 && height > 0) {
            // Caps the area at 1048576 pixels. For example, 2048×1024 gives a scale of 0.5 and a
            // 1024×512 bitmap.
            float scale = Math.min(1, 1048576.0F / (width * height));
            width = Math.round(width * scale);
            height = Math.round(height * scale);
            // Moves the bounds origin to 0,0 before scaling so the capture starts at the bitmap's
            // corner.
            matrix.postTranslate(-bounds.left, -bounds.top);
            matrix.postScale(scale, scale);
            Canvas canvas;
            if (SUPPORTS_PICTURE) {
                Picture picture = new Picture();
                canvas = picture.beginRecording(width, height);
                canvas.concat(matrix);
                view.draw(canvas);
                picture.endRecording();
                bitmap = Bitmap.createBitmap(picture);
            } else {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
                canvas.concat(matrix);
                view.draw(canvas);
            }
        }
        // There is no early return after the move, so the view always goes back to its parent at
        // its old index, even when nothing was drawn.
        if (SUPPORTS_JELLY_BEAN_MR2) {
            if (addToOverlay) {
                sceneRoot.getOverlay().remove(view);
                parent.addView(view, indexInParent);
            }
        }
        return bitmap;
    }

    /**
     * Combines two animators so they play together; if one is null, the other is returned.
     */
    public static Animator mergeAnimators(Animator animator0, Animator animator1) {
        // If both are null, null is returned.
        if (animator0 == null) {
            return animator1;
        } else if (animator1 == null) {
            return animator0;
        } else {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animator0, animator1);
            return animatorSet;
        }
    }

    /**
     * The returned Matrix is reused and overwritten on the next call, so keep a copy if it must
     * last. Do not share one instance across threads.
     */
    public static class MatrixEvaluator implements TypeEvaluator<Matrix> {

        public final float[] tempStartValues = new float[9];

        public final float[] tempEndValues = new float[9];

        public final Matrix tempMatrix = new Matrix();

        @Override
        public Matrix evaluate(float fraction, Matrix startValue, Matrix endValue) {
            startValue.getValues(tempStartValues);
            endValue.getValues(tempEndValues);
            for (int i = 0; i < 9; i++) {
                float diff = tempEndValues[i] - tempStartValues[i];
                // Linear per entry. At fraction 0.25, going from 0 to 8 gives 2.
                tempEndValues[i] = tempStartValues[i] + (fraction * diff);
            }
            tempMatrix.setValues(tempEndValues);
            return tempMatrix;
        }
    }
}
