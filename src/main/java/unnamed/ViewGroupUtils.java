/*
 * Picks an overlay and a layout-suppression helper for a ViewGroup based on the platform level.
 */
package unnamed;

import android.os.Build;
import android.view.ViewGroup;

public class ViewGroupUtils {
    public static ViewGroupOverlayImpl createOverlay(ViewGroup sceneRoot) {
        // API 18 (Jelly Bean MR2) and up use the API 18 helpers. Older versions use the API 14
        // overlay and LayoutSuppressor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return new ViewGroupOverlayApi18(sceneRoot);
        }
        return ViewGroupOverlayApi14.createFrom(sceneRoot);
    }

    public static void setSuppressLayout(ViewGroup viewGroup, boolean suppress) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ViewGroupUtilsApi18.suppressLayout(viewGroup, suppress);
        } else {
            LayoutSuppressor.suppressLayout(viewGroup, suppress);
        }
    }
}
