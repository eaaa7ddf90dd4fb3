package unnamed;

import android.view.ViewGroup;

/** Makes the overlay of a view group. */
public class xc {
    public static zc g(ViewGroup group) {
        return new yc(group);
    }
}
