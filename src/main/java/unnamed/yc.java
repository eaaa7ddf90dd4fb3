package unnamed;

import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

/** The overlay of a view group. */
public class yc implements zc {
    public final ViewGroupOverlay overlay;

    public yc(ViewGroup group) {
        this.overlay = group.getOverlay();
    }
}
