package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Gives the package fragments of a package and the names of its subpackages. */
public interface PackageFragmentProvider {
    List<LazyJavaPackageFragment> getPackageFragments(FqName fqName);

    List<FqName> getSubPackagesOf(FqName fqName, Function1<? super Name, Boolean> nameFilter);
}
