/*
 * Holds a map of integer keys to UiState values, set once and returned unchanged.
 */
package unnamed;

import java.util.Map;

public final class MapHolder {

    public final Map<Integer, UiState> getMap() {
        return this.map;
    }

    public MapHolder(Map<Integer, UiState> map) {
        super();
        this.map = map;
    }

    public final Map<Integer, UiState> map;

}
