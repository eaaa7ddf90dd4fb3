package unnamed;

import java.util.Collection;

/** A Java package: its name and subpackages. */
public interface JavaPackage {
    FqName getFqName();

    Collection<JavaPackage> getSubPackages();
}
