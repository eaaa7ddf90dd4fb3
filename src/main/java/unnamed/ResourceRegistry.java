/*
 * Keeps ManagedResource objects by string key. register calls onReplaced on any resource it
 * displaces, and releaseAll releases every entry and then empties the map.
 */
package unnamed;

import java.util.HashMap;

public class ResourceRegistry {
  public final HashMap<String, ManagedResource> resources = new HashMap<>();

  public final void releaseAll() {
    for (ManagedResource resource : resources.values()) {
      resource.release();
    }
    resources.clear();
  }

  public final ManagedResource find(String key) {
    return resources.get(key);
  }

  public final void register(String key, ManagedResource resource) {
    // put returns the previous value for the key, so only an actual replacement triggers
    // onReplaced.
    ManagedResource old = resources.put(key, resource);
    if (old != null) {
      old.onReplaced();
    }
  }
}
