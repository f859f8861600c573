/*
 * Holds six public static int fields that are not final, so any code may reassign them at run
 * time.
 */
package com.health.care.follower;

public final class R$color {
    public static int color_7f0601c3 = 2131100099;
    public static int color_7f0601aa = 2131100074;
    public static int color_7f060548 = 2131101000;
    public static int color_7f0601b2 = 2131100082;
    public static int color_7f0601c0 = 2131100096;
    public static int color_7f0601af = 2131100079;
}
