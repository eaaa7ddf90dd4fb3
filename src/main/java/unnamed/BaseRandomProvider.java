package unnamed;

import java.util.Random;

/** Gives the random generator to use. */
public abstract class BaseRandomProvider {
    public abstract Random getRandom();
}
