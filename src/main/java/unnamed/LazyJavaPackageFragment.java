/*
 * Pairs a Java package with its resolution context and reports the qualified names of the
 * package's direct subpackages.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The part of a package that comes from Java. */
public class LazyJavaPackageFragment {
    public final TypeResolutionContext context;
    public final JavaPackage javaPackage;

    public LazyJavaPackageFragment(TypeResolutionContext context, JavaPackage javaPackage) {
        this.context = context;
        this.javaPackage = javaPackage;
    }

    /**
     * Builds a fresh list on each call, in the order getSubPackages gives, so callers may change
     * it.
     */
    public List<FqName> getSubPackageFqNames() {
        List<FqName> names = new ArrayList<>();
        for (JavaPackage subPackage : javaPackage.getSubPackages()) {
            names.add(subPackage.getFqName());
        }
        return names;
    }
}
