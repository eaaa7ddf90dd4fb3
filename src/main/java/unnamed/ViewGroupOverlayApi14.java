package unnamed;

import android.view.ViewGroup;

/** Makes the overlay of a view group. */
public class ViewGroupOverlayApi14 {
    public static ViewGroupOverlayImpl createFrom(ViewGroup group) {
        return new ViewGroupOverlayApi18(group);
    }
}
