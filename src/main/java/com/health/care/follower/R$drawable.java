/*
 * Holds public static int fields that are not final, so they are not compile-time constants. Every
 * use reads the field's current value at run time, and an assignment from any code changes what
 * all later readers see.
 */
package com.health.care.follower;

/**
 * Each field gets its value from its own initializer when the class is first initialised, and no
 * field depends on another.
 */
public final class R$drawable {
    /**
     * The fields are not listed in numeric order; for example, 2131231359 comes before 2131231358.
     * Look each value up by field name, never by position or by an offset from a neighbouring
     * field.
     */
    public static int drawable_7f08027f = 2131231359;
    public static int drawable_7f08028e = 2131231374;
    public static int drawable_7f080286 = 2131231366;
    public static int drawable_7f080284 = 2131231364;
    public static int drawable_7f080285 = 2131231365;
    public static int drawable_7f08027e = 2131231358;
    public static int drawable_7f080278 = 2131231352;
    public static int drawable_7f08028d = 2131231373;
    public static int drawable_7f080276 = 2131231350;
    public static int drawable_7f08027c = 2131231356;
    public static int drawable_7f080264 = 2131231332;
    public static int drawable_7f0802bc = 2131231420;
    public static int drawable_7f080277 = 2131231351;
    public static int drawable_7f0802a7 = 2131231399;
    public static int drawable_7f08027b = 2131231355;
    public static int drawable_7f080274 = 2131231348;
    public static int drawable_7f080275 = 2131231349;
    public static int drawable_7f080281 = 2131231361;
    public static int drawable_7f080273 = 2131231347;
    public static int drawable_7f080279 = 2131231353;
    public static int drawable_7f0802bb = 2131231419;
    public static int drawable_7f0802b7 = 2131231415;
    public static int drawable_7f080293 = 2131231379;
    public static int drawable_7f080294 = 2131231380;
    public static int drawable_7f0802a6 = 2131231398;
    public static int drawable_7f0802b8 = 2131231416;
}
