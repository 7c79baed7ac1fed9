package com.fl.saas.common.util;

import java.util.Random;

public final class RandomUtils {
    private static final Random RANDOM = new Random();

    /** 0 (inclusive) to bound (exclusive); 0 for a bound of 0 or less. */
    public static int getRandomInt(int bound) {
        return bound > 0 ? RANDOM.nextInt(bound) : 0;
    }

    /** min (inclusive) to max (exclusive). */
    public static double getRandomDouble(double min, double max) {
        return min + RANDOM.nextDouble() * (max - min);
    }
}
