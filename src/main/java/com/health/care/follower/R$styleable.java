/*
 * Holds one public static, non-final int array; both the reference and its two elements can be
 * changed from anywhere.
 */
package com.health.care.follower;

public final class R$styleable {
    public static int[] styleable_7f04051c = {2130969884, 2130969885};
}
