/*
 * Bundles what type resolution needs: shared components, a type parameter resolver, default
 * qualifiers that are computed lazily, and an annotation resolver built over this context. The
 * storage manager, module and language settings are read through components and not stored here.
 * The default qualifiers are computed only when getDefaultQualifiers first reads the Lazy.
 */
package unnamed;

import kotlin.Lazy;

public final class TypeResolutionContext {
    public final Components components;

    public final Lazy<DefaultQualifiers> defaultQualifiersDelegate;
    /**
     * Raw-typed alias of the same Lazy object as defaultQualifiersDelegate; getDefaultQualifiers
     * casts its value.
     */
    public final Lazy defaultQualifiersLazy;

    public final TypeParameterResolver typeParameterResolver;

    public final AnnotationResolver annotationResolver;

    public final Components getComponents() {
        return this.components;
    }

    public final Lazy<DefaultQualifiers> getDefaultQualifiersDelegate() {
        return this.defaultQualifiersDelegate;
    }

    public final StorageManager getStorageManager() {
        return this.components.getStorageManager();
    }

    public final ModuleDescriptor getModule() {
        return this.components.getModule();
    }

    public final LanguageVersionSettings getLanguageVersionSettings() {
        return this.components.getLanguageVersionSettings();
    }

    public final TypeParameterResolver getTypeParameterResolver() {
        return this.typeParameterResolver;
    }

    public final AnnotationResolver getAnnotationResolver() {
        return this.annotationResolver;
    }

    public final DefaultQualifiers getDefaultQualifiers() {
        return (DefaultQualifiers) defaultQualifiersLazy.getValue();
    }

    public TypeResolutionContext(
            Components components,
            TypeParameterResolver typeParameterResolver,
            Lazy<DefaultQualifiers> delegateForDefaultTypeQualifiers
    ) {
        this.components = components;
        this.typeParameterResolver = typeParameterResolver;
        this.defaultQualifiersDelegate = delegateForDefaultTypeQualifiers;
        this.defaultQualifiersLazy = this.defaultQualifiersDelegate;
        // Built last because it receives this, so every other field is already set if the resolver
        // reads the context while it is being built.
        this.annotationResolver = new AnnotationResolver(this, typeParameterResolver);
    }
}
