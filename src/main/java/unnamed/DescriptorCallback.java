package unnamed;

/**
 * Lifecycle observer that receives each event together with the owner that raised it.
 */
public interface DescriptorCallback extends LifecycleObserver {
	void onDescriptor(LifecycleOwner source, Lifecycle.Event event);
}
