/*
 * Looks up a string, name or presence by integer resource id.
 */
package unnamed;

public interface ResourceProvider {

  String getString(int resourceId);

  boolean hasResource(int resourceId);

  String getResourceName(int resourceId);

}
