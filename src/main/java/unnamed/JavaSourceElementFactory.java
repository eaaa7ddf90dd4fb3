package unnamed;

public interface JavaSourceElementFactory
{
    /**
     * Gives the source of one element; the implementation decides what the source holds.
     */
    JavaSourceElement source(final JavaElement javaElement);
}
