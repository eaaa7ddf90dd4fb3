package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;
import androidx.transition.VisibilityPropagation;

/**
 * Start delay grows with the distance of a view from the epicenter of the
 * transition, or from the center of the scene root when no epicenter is set.
 */
public class EpicenterPropagation extends VisibilityPropagation {

    /**
     * Divides the transition duration, so larger values shorten every delay.
     */
    public float speedFactor = 3.0f;

    public static float distance(float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        return (float) Math.sqrt(dx*dx + dy*dy);
    }

    @Override
    public long getStartDelay(ViewGroup sceneRoot, Transition transition,
            TransitionValues startValues, TransitionValues endValues) {
        if (startValues == null && endValues == null) {
            return 0;
        }
        int directionMultiplier = 1;
        // With no end values, or when the start view is visible, the start values are measured and
        // the delay is negated. Otherwise the end values are used.
        if (endValues == null || getViewVisibility(startValues) == View.VISIBLE) {
            directionMultiplier = -1;
        } else {
            startValues = endValues;
        }
        int x = getViewX(startValues);
        int y = getViewY(startValues);

        Rect epicenter = transition.getEpicenter();

        int epicenterX;
        int epicenterY;
        if (epicenter != null) {
            epicenterX = epicenter.centerX();
            epicenterY = epicenter.centerY();
        } else {
            int[] loc = new int[2];
            sceneRoot.getLocationOnScreen(loc);
            // The integer division drops half a pixel on odd sizes.
            epicenterX = Math.round(loc[0] + (sceneRoot.getWidth() / 2) + sceneRoot.getTranslationX());
            epicenterY = Math.round(loc[1] + (sceneRoot.getHeight() / 2) + sceneRoot.getTranslationY());
        }
        float distance = distance(x, y, epicenterX, epicenterY);
        float maxDistance = distance(0, 0, sceneRoot.getWidth(), sceneRoot.getHeight());

        // Example: a 300x400 root has a 500 diagonal, so a view 250 away gives 0.5, and a 300 ms
        // duration with factor 3 gives 300 / 3 * 0.5 = 50 ms.
        float distanceFraction = distance / maxDistance;

        long duration = transition.getDuration();
        // A negative duration means none was set, so 300 ms is used.
        if (duration < 0) {
            duration = 300;
        }

        return Math.round(duration * directionMultiplier / speedFactor * distanceFraction);
    }
}
