package unnamed;

/** A module. */
public interface ModuleDescriptor {
}
