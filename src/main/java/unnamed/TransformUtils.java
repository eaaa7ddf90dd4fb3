package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

/** Moves a matrix between a view's coordinates and the window's. */
public final class TransformUtils {

    /** Adds the view's placement in the window to the matrix (view to window coordinates). */
    public static void applyViewTransform(View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            View parentView = (View) parent;
            applyViewTransform(parentView, matrix);
            matrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        Matrix viewMatrix = view.getMatrix();
        if (!viewMatrix.isIdentity()) {
            matrix.preConcat(viewMatrix);
        }
    }

    /** Takes the group's placement in the window off the matrix (window to group coordinates). */
    public static void applyGroupTransform(View group, Matrix matrix) {
        ViewParent parent = group.getParent();
        if (parent instanceof View) {
            View parentView = (View) parent;
            applyGroupTransform(parentView, matrix);
            matrix.postTranslate(parentView.getScrollX(), parentView.getScrollY());
        }
        matrix.postTranslate(-group.getLeft(), -group.getTop());
        Matrix groupMatrix = group.getMatrix();
        if (!groupMatrix.isIdentity()) {
            Matrix inverse = new Matrix();
            if (groupMatrix.invert(inverse)) {
                matrix.postConcat(inverse);
            }
        }
    }
}
