package unnamed;

import android.os.Build;
import android.view.ViewGroup;

/** Suppresses or restores the layout of a view group. */
public class cd {
    public static void b(ViewGroup group, boolean suppress) {
        if (Build.VERSION.SDK_INT >= 29) {
            group.suppressLayout(suppress);
        } else {
            LayoutSuppressor.suppressLayout(group, suppress);
        }
    }
}
