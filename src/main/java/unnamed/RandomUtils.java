package unnamed;

import java.util.Random;

public final class RandomUtils {
    private static final Random RANDOM = new Random();

    /**
     * A random int from min to max, both included.
     */
    public static int randomInRange(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }
}
