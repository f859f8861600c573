/*
 * Holds public static int fields that are not final, so any code may reassign them. Most have a
 * layout_ prefix, and a few have camelCase names: activityMain, dialogLoading, dialogLoading2 and
 * bloodPressureIndicate. Uses read the current value at run time rather than a copy inlined at
 * compile time.
 */
package com.health.care.follower;

public final class R$layout {
    public static int layout_7f0d0121 = 2131558689;
    public static int layout_7f0d0127 = 2131558695;
    public static int layout_7f0d0143 = 2131558723;
    public static int layout_7f0d0125 = 2131558693;
    public static int layout_7f0d0123 = 2131558691;
    public static int layout_7f0d0124 = 2131558692;
    public static int layout_7f0d0120 = 2131558688;
    public static int layout_7f0d010e = 2131558670;
    public static int layout_7f0d0126 = 2131558694;
    public static int layout_7f0d0145 = 2131558725;
    public static int layout_7f0d010c = 2131558668;
    public static int layout_7f0d011f = 2131558687;
    /**
     * activityMain is 2131558445, which is well below the other values here, so it cannot be
     * located by scanning up from its neighbours.
     */
    public static int activityMain = 2131558445;
    public static int layout_7f0d0141 = 2131558721;
    public static int layout_7f0d0142 = 2131558722;
    public static int layout_7f0d0140 = 2131558720;
    public static int layout_7f0d01c5 = 2131558853;
    public static int layout_7f0d010d = 2131558669;
    public static int layout_7f0d012b = 2131558699;
    public static int layout_7f0d011e = 2131558686;
    public static int layout_7f0d01c4 = 2131558852;
    public static int layout_7f0d0144 = 2131558724;
    public static int layout_7f0d01c3 = 2131558851;
    public static int layout_7f0d01ca = 2131558858;
    /**
     * dialogLoading and dialogLoading2 hold the adjacent values 2131558666 and 2131558667, and
     * layout_7f0d010c follows at 2131558668. Picking the wrong field of the pair compiles
     * silently.
     */
    public static int dialogLoading = 2131558666;
    public static int dialogLoading2 = 2131558667;
    public static int layout_7f0d0122 = 2131558690;
    public static int bloodPressureIndicate = 2131558633;
    public static int layout_7f0d010f = 2131558671;
    public static int layout_7f0d013e = 2131558718;
    public static int layout_7f0d012c = 2131558700;
    public static int layout_7f0d0128 = 2131558696;
    public static int layout_7f0d0129 = 2131558697;
    public static int layout_7f0d012a = 2131558698;
    public static int layout_7f0d012d = 2131558701;
}
