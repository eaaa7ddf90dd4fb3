/*
 * Finds Java packages by qualified name and builds a LazyJavaPackageFragment for each one on
 * demand, memoized per name in a cache from the storage manager. getPackageFragments and
 * getSubPackagesOf both go through getPackageFragment. A name the finder can't resolve gives an
 * empty list instead of a fragment. The constructor builds the shared context with an empty type
 * parameter resolver and a lazy value holding null.
 */
package unnamed;

import java.util.List;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LazyPackageFragmentProvider implements PackageFragmentProvider {
	public final TypeResolutionContext context;
	public final MemoizedFunction<FqName, LazyJavaPackageFragment> packageFragmentCache;

	public static final TypeResolutionContext contextOf(LazyPackageFragmentProvider provider) {
		return provider.context;
	}

	@Override
	public List<LazyJavaPackageFragment> getPackageFragments(FqName fqName) {
		Intrinsics.checkParameterIsNotNull(fqName, "fqName");
		// listOfNotNull yields an empty list for an unknown package and a one-element list
		// otherwise.
		return CollectionsKt.listOfNotNull(getPackageFragment(fqName));
	}

	public final LazyJavaPackageFragment getPackageFragment(FqName fqName) {
		// The finder is asked on every call, even for names already in the cache.
		final JavaPackage javaPackage = context.getComponents().getFinder().findPackage(fqName);
		final class PackageFragmentCreator extends Lambda<LazyJavaPackageFragment> implements Function0<LazyJavaPackageFragment> {
			@Override
			public final LazyJavaPackageFragment invoke() {
				return new LazyJavaPackageFragment(LazyPackageFragmentProvider.contextOf(LazyPackageFragmentProvider.this), javaPackage);
			}

			PackageFragmentCreator() {
				super(0);
			}
		}

		// The cache is consulted only for packages the finder resolved. The creator runs on the
		// first request for a name, and later requests get the same fragment.
		return javaPackage != null ? packageFragmentCache.computeIfAbsent(fqName, new PackageFragmentCreator()) : null;
	}

	@Override
	public List<FqName> getSubPackagesOf(FqName fqName, Function1<? super Name, Boolean> nameFilter) {
		Intrinsics.checkParameterIsNotNull(fqName, "fqName");
		Intrinsics.checkParameterIsNotNull(nameFilter, "nameFilter");
		LazyJavaPackageFragment fragment = getPackageFragment(fqName);
		List<FqName> fqNameList = null;
		if (fragment != null) {
			fqNameList = fragment.getSubPackageFqNames();
		}
		// An unknown package, or a fragment returning null, gives an empty list.
		return fqNameList != null ? fqNameList : CollectionsKt.emptyList();

	}

	public LazyPackageFragmentProvider(Components components) {
		Intrinsics.checkParameterIsNotNull(components, "components");
		context = new TypeResolutionContext(components, TypeParameterResolver.EMPTY.INSTANCE, LazyKt.lazyOf(null));
		packageFragmentCache = context.getStorageManager().createCache();
	}
}
