package unnamed;

/** The status part of a UiState. */
public interface Status {
}
