package unnamed;

import android.os.Build;
import android.view.ViewGroup;

public class ViewGroupUtils {
    /**
     * Both methods pick an implementation by SDK level on every call, with API 18 as the split
     * point.
     */
    public static zc createOverlay(ViewGroup sceneRoot) {
        if (Build.VERSION.SDK_INT >= 18) {
            return new yc(sceneRoot);
        }
        return xc.g(sceneRoot);
    }

    public static void setSuppressLayout(ViewGroup viewGroup, boolean suppress) {
        if (Build.VERSION.SDK_INT >= 18) {
            cd.b(viewGroup, suppress);
        } else {
            LayoutSuppressor.suppressLayout(viewGroup, suppress);
        }
    }
}
