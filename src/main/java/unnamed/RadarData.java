package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One series of a RadarView: one value (0 to 100) per axis, drawn as a closed polygon.
 */
public class RadarData {
    private final List<Float> values;
    private boolean filled;

    public RadarData(List<Float> values) {
        this.values = new ArrayList<>(values);
    }

    public List<Float> getValues() {
        return values;
    }

    public boolean isFilled() {
        return filled;
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
    }
}
