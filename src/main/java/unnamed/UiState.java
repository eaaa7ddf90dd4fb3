/*
 * Immutable UI state of a status, a payload and loading and refreshing flags, with one shared
 * default instance reachable through getDefaultInstance, DEFAULT or Companion.getDefault.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UiState {

    public final Status status;
    public final Payload payload;
    public final boolean loading;
    public final boolean refreshing;

    /**
     * Null status and payload with both flags false; mask 8 marks refreshing as defaulted.
     */
    public static final UiState DEFAULT = new UiState(null, null, false, false, 8, null);
    public static final UiState getDefaultInstance() {
        return DEFAULT;
    }
    public static final UiState.Companion Companion = new UiState.Companion(null);

    public final Payload getPayload() {
        return this.payload;
    }
    public final Status getStatus() {
        return this.status;
    }

    public final boolean isLoading() {
        return this.loading;
    }

    public final boolean isRefreshing() {
        return this.refreshing;
    }

    public UiState( Status status,  Payload payload, boolean loading, boolean refreshing) {
        this.status = status;
        this.payload = payload;
        this.loading = loading;
        this.refreshing = refreshing;
    }

    /**
     * The mask is tested with & 8, so mask 8 yields refreshing false even when true is passed,
     * while mask 0 keeps the argument; the marker is not read.
     */
    public UiState( Status status, Payload payload, boolean loading, boolean refreshing, int mask, DefaultConstructorMarker marker) {
        // bit 8 of the mask means "refreshing" was left at its default
        this(status, payload, loading, (mask & 8) != 0 ? false : refreshing);
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the same DEFAULT instance each time, not a new state.
         */
        public final UiState getDefault() {
            return UiState.getDefaultInstance();
        }
    }
}
