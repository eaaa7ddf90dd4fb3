package unnamed;

/** What resolving Java declarations needs. */
public interface Components {
    ModuleDescriptor getModule();

    LanguageVersionSettings getLanguageVersionSettings();

    JavaClassFinder getFinder();

    StorageManager getStorageManager();
}
