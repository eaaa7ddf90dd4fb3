/*
 * Builds a translation animator for a view transition, plus a listener that keeps the view's
 * translation and a position tag consistent across pause, resume, cancel and end.
 * createTranslationAnimator first picks up a window position left in the transition_position tag
 * by an earlier cancelled run. It then snaps the view to its terminal translation and animates it
 * towards the pivot values. PositionListener takes the tag while the animation runs and writes the
 * reached position back only on cancel.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.view.View;

import androidx.transition.R;
import androidx.transition.TransitionValues;

public class ChangeTransformHelper {

    public static Animator createTranslationAnimator(View view, TransitionValues node, int windowX, int windowY, float terminalX, float terminalY, float pivotX, float pivotY, TimeInterpolator interpolator) {
        float startX = view.getTranslationX();
        float startY = view.getTranslationY();
        // A tag here holds a position saved on cancel; terminal becomes that position relative to
        // windowX/windowY plus the current translation. Example: windowX 100, startX 0 and saved x
        // 130 give terminalX 30 and transitionPositionX 130.
        int[] position = (int[]) node.view.getTag(R.id.transition_position);
        if (position != null) {
            terminalX = (position[0] - windowX) + startX;
            terminalY = (position[1] - windowY) + startY;
        }
        int transitionPositionX = windowX + Math.round(terminalX - startX);
        int transitionPositionY = windowY + Math.round(terminalY - startY);
        view.setTranslationX(terminalX);
        view.setTranslationY(terminalY);
        // No movement is needed, so the view stays at its terminal translation and no animator is
        // returned.
        if (terminalX == pivotX && terminalY == pivotY) {
            return null;
        }
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.TRANSLATION_X, terminalX, pivotX), PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, terminalY, pivotY));
        // endX/endY receive startX/startY, so pause and end put the view back at the translation
        // it had before this call.
        PositionListener listener = new PositionListener(view, node.view, transitionPositionX, transitionPositionY, startX, startY);
        anim.addListener(listener);
        AnimatorUtils.addPauseListener(anim, listener);
        anim.setInterpolator(interpolator);
        return anim;
    }

    public static class PositionListener extends AnimatorListenerAdapter {
        public final float endX;
        public final float endY;
        public final int offsetX;
        public final int offsetY;
        public int[] position;
        public float savedTranslationX;
        public float savedTranslationY;
        public final View taggedView;
        public final View view;

        public PositionListener(View view, View taggedView, int transitionPositionX, int transitionPositionY, float terminalX, float terminalY) {
            this.view = view;
            this.taggedView = taggedView;
            // The view's translation already equals the terminal value, so the offset is the
            // window position minus that translation; cancel adds the current translation back to
            // rebuild a window position.
            this.offsetX = transitionPositionX - Math.round(this.view.getTranslationX());
            this.offsetY = transitionPositionY - Math.round(this.view.getTranslationY());
            this.endX = terminalX;
            this.endY = terminalY;
            this.position = (int[]) this.taggedView.getTag(R.id.transition_position);
            if (this.position != null) {
                // Clearing the tag stops later calls from reading it until a cancel writes it
                // back; the array is kept so cancel can reuse it.
                this.taggedView.setTag(R.id.transition_position, null);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            if (this.position == null) {
                this.position = new int[2];
            }
            this.position[0] = Math.round(this.offsetX + this.view.getTranslationX());
            this.position[1] = Math.round(this.offsetY + this.view.getTranslationY());
            this.taggedView.setTag(R.id.transition_position, this.position);
        }

        @Override
        public void onAnimationPause(Animator animation) {
            this.savedTranslationX = this.view.getTranslationX();
            this.savedTranslationY = this.view.getTranslationY();
            this.view.setTranslationX(this.endX);
            this.view.setTranslationY(this.endY);
        }

        @Override
        public void onAnimationResume(Animator animation) {
            this.view.setTranslationX(this.savedTranslationX);
            this.view.setTranslationY(this.savedTranslationY);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            this.view.setTranslationX(this.endX);
            this.view.setTranslationY(this.endY);
        }
    }
}
