/*
 * Animates RadarView data by scaling every value of a RadarData from zero up to its starting size.
 * The view is held weakly so a running animation does not keep it alive. One animator per
 * RadarData is kept in a map, so a new zoom first ends the old one and isAnimating can report on
 * it. Only ZOOM starts anything; ROTATE falls to the default branch.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.belrivio.me.weight.radar_view.RadarView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class RadarAnimator {

    public final WeakReference<RadarView> viewRef;
    public final HashMap<RadarData, ValueAnimator> animators;

    public RadarAnimator(RadarView view) {
        viewRef = new WeakReference<>(view);
        animators = new HashMap<>();
    }

    public final void handleEvent(AnimType type, int duration, RadarData dataContainer) {
        switch (type) {
            case ZOOM:
                startAnimation(duration, dataContainer);
                break;
            default:
                break;
        }
    }

    public final boolean isAnimating(RadarData dataContainer) {
        ValueAnimator animator = animators.get(dataContainer);
        return animator != null && animator.isStarted();
    }

    public final void startAnimation(int duration, RadarData dataContainer) {
        // A zoom still running for the same data is ended first: that restores its values and
        // removes its entry before the new one captures the values and takes the entry.
        ValueAnimator running = animators.get(dataContainer);
        if (running != null) {
            running.end();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        List<Float> valueContainer = dataContainer.getValues();
        // Values captured at the start; each frame writes original times fraction into the live
        // list, e.g. an original 8.0 reads 2.0 at fraction 0.25 and 8.0 at the end.
        ArrayList<Float> originalVals = new ArrayList<>(valueContainer);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RadarView view = viewRef.get();
                // Once the view is gone the animation is ended rather than writing values that no
                // view draws.
                if (view == null) {
                    DebugLog.debug("end");
                    animator.end();
                } else {
                    float curValue = Float.parseFloat(animation.getAnimatedValue().toString());
                    int count = valueContainer.size();
                    for (int i = 0; i < count; i++) {
                        valueContainer.set(i, originalVals.get(i) * curValue);
                    }
                    view.invalidate();
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animators.remove(dataContainer);
            }
        });
        animator.setDuration(duration).start();
        // The end listener removes this entry, so a finished zoom no longer counts in isAnimating.
        animators.put(dataContainer, animator);
    }

    public enum AnimType {
        ZOOM,
        ROTATE
    }

}
