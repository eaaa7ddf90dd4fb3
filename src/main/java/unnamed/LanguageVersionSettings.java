package unnamed;

/** The language version settings. */
public interface LanguageVersionSettings {
}
