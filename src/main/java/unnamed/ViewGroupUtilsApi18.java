package unnamed;

import android.os.Build;
import android.view.ViewGroup;

/** Suppresses or restores the layout of a view group. */
public class ViewGroupUtilsApi18 {
    public static void suppressLayout(ViewGroup group, boolean suppress) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            group.suppressLayout(suppress);
        } else {
            LayoutSuppressor.suppressLayout(group, suppress);
        }
    }
}
