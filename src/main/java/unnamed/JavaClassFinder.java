package unnamed;

/** Finds Java packages. */
public interface JavaClassFinder {
    JavaPackage findPackage(FqName fqName);
}
