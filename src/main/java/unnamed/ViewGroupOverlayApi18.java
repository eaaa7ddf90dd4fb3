/*
 * Fetches the group's ViewGroupOverlay once at construction and exposes it as a public field.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

/** The overlay of a view group. */
public class ViewGroupOverlayApi18 implements ViewGroupOverlayImpl {
    public final ViewGroupOverlay overlay;

    public ViewGroupOverlayApi18(ViewGroup group) {
        this.overlay = group.getOverlay();
    }
}
