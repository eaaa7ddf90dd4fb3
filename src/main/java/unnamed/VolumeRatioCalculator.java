package unnamed;

/** The volume as a share of the maximum, 0 to 1. */
public class VolumeRatioCalculator {
    public float calculateRatio(int current, int max) {
        if (max <= 0 || current <= 0) {
            return 0f;
        }
        return Math.min((float) current / max, 1f);
    }
}
