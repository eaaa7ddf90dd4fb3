/*
 * Gives each thread its own lazily created Random through a ThreadLocal, so threads never share
 * one generator instance.
 */
package unnamed;

import java.util.Random;

public final class RandomProvider extends BaseRandomProvider {

    // one Random instance per thread
    public final ThreadLocal<Random> randomStorage = new ThreadLocal<Random>() {
        @Override
        protected Random initialValue() {
            return new Random();
        }
    };

    @Override
    public Random getRandom() {
        return randomStorage.get();
    }
}
