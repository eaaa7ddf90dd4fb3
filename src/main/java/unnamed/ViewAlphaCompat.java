/*
 * Reads and writes a view's alpha through View's getTransitionAlpha and setTransitionAlpha
 * methods, located by reflection. If a method is not found, reads go to the base class and writes
 * go to View.setAlpha. Each method is looked up at most once: the Method fields and checked flags
 * are static and shared by every instance. The begin and end transition hooks do nothing.
 */
package unnamed;

import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewAlphaCompat extends ViewAlphaBase {

    public static Method setTransitionAlphaMethod;
    /**
     * Becomes true after the first lookup attempt, whether or not the method was found, so a
     * missing method is not searched for again.
     */
    public static boolean setTransitionAlphaChecked;
    public static Method getTransitionAlphaMethod;
    public static boolean getTransitionAlphaChecked;

    @Override
    public void onBeginTransition(View view) {
    }

    @Override
    public void onEndTransition(View view) {
    }

    @Override
    public float getAlpha(View view) {
        // The lookup runs lazily on each read; after the first call it only tests the flag.
        fetchGetTransitionAlpha();
        if (getTransitionAlphaMethod != null) {
            try {
                return (Float) getTransitionAlphaMethod.invoke(view);
            } catch (IllegalAccessException e) {
                // Should never happen; if it does, fallback to wrapped implementation
            } catch (InvocationTargetException e) {
                // Failures thrown by the invoked method are rethrown unchecked with their cause.
                // An IllegalAccessException instead falls through to the base implementation.
                throw new RuntimeException(e.getCause());
            }
        }
        return super.getAlpha(view);
    }

    @Override
    public void setAlpha(View view, float alpha) {
        fetchSetTransitionAlpha();
        if (setTransitionAlphaMethod != null) {
            try {
                // If this invoke hits an IllegalAccessException, the new alpha is silently not
                // applied; there is no fallback to view.setAlpha in that case.
                setTransitionAlphaMethod.invoke(view, alpha);
            } catch (IllegalAccessException e) {
                // Should never happen; if it does, the call is ignored
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        } else {
            view.setAlpha(alpha);
        }
    }

    public final void fetchGetTransitionAlpha() {
        if (!getTransitionAlphaChecked) {
            try {
                getTransitionAlphaMethod = View.class.
                        getDeclaredMethod("getTransitionAlpha");
                // setAccessible allows invoke to call the method even when it is not public.
                getTransitionAlphaMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                // Do nothing; leave getTransitionAlphaMethod null
            }
            // The flag is set after the try block, so a NoSuchMethodException still marks the
            // lookup as done.
            getTransitionAlphaChecked = true;
        }
    }

    public final void fetchSetTransitionAlpha() {
        if (!setTransitionAlphaChecked) {
            try {
                setTransitionAlphaMethod = View.class.getDeclaredMethod("setTransitionAlpha",
                        float.class);
                setTransitionAlphaMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                // Do nothing; leave setTransitionAlphaMethod null
            }
            setTransitionAlphaChecked = true;
        }
    }

}
