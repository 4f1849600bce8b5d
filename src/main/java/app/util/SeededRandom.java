/*
 * A random source started from a given seed, so that a layout using it repeats.
 */
package app.util;

import java.util.Random;

public class SeededRandom extends Random {

    public SeededRandom(long seed) {
        super(seed);
    }
}
