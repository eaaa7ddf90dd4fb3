package unnamed;

/** A name. */
public final class LocalizedName {
    public final String identifier;

    private LocalizedName(String identifier) {
        this.identifier = identifier;
    }

    public static LocalizedName identifier(String identifier) {
        return new LocalizedName(identifier);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocalizedName && ((LocalizedName) other).identifier.equals(identifier);
    }

    @Override
    public int hashCode() {
        return identifier.hashCode();
    }

    @Override
    public String toString() {
        return identifier;
    }
}
