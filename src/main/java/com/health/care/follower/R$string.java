/*
 * Holds twelve public static int fields that are not final. Their values are exactly 2131952041
 * through 2131952052 with none repeated, but they are listed out of numeric order.
 */
package com.health.care.follower;

/**
 * Since no field is final, reads happen at run time, and a reassignment elsewhere changes every
 * later reader.
 */
public final class R$string {
    public static int string_7f1301b4 = 2131952052;
    public static int string_7f1301b3 = 2131952051;
    public static int string_7f1301af = 2131952047;
    public static int string_7f1301ad = 2131952045;
    public static int string_7f1301b2 = 2131952050;
    public static int string_7f1301a9 = 2131952041;
    public static int string_7f1301ae = 2131952046;
    public static int string_7f1301b1 = 2131952049;
    public static int string_7f1301ab = 2131952043;
    public static int string_7f1301ac = 2131952044;
    public static int string_7f1301aa = 2131952042;
    public static int string_7f1301b0 = 2131952048;
}
