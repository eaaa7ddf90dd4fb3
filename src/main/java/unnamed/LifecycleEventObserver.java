/*
 * Declares a lifecycle observer called once per lifecycle event, with the owner that raised it.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface LifecycleEventObserver extends LifecycleObserver {
	void onStateChanged(LifecycleOwner source, Lifecycle.Event event);
}
