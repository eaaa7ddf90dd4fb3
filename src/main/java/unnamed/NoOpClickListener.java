/*
 * Shared click listener with an empty onClick, used to make a view consume taps without reacting.
 */
package unnamed;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE;

    @Override
    public final void onClick(View v) {
    }

    static {
        INSTANCE = new NoOpClickListener();
    }
}
