package unnamed;

/** The payload part of a UiState. */
public interface Payload {
}
