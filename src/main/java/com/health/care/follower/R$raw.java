/*
 * Holds one public static int field that is not final, so any code may reassign it.
 */
package com.health.care.follower;

public final class R$raw {
    public static int raw_7f120005 = 2131886085;
}
