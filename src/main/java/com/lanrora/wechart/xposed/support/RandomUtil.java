/*
 * One Random is shared by the process, and nextRandomInt returns any int, negatives included.
 */
package com.lanrora.wechart.xposed.support;

import java.util.Random;

public class RandomUtil {

    private static final Random random = new Random();

    public static final int nextRandomInt() {
        return random.nextInt();
    }
}
