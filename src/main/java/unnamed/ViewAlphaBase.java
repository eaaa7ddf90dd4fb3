/*
 * Reads and writes the view's own alpha; the begin and end hooks are empty for subclasses to fill.
 */
package unnamed;

import android.view.View;

/** The alpha a transition gives a view. */
public class ViewAlphaBase {
    public void onBeginTransition(View view) {
    }

    public void onEndTransition(View view) {
    }

    public float getAlpha(View view) {
        return view.getAlpha();
    }

    public void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }
}
