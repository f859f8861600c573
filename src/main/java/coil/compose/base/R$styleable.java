/*
 * Public, non-final int arrays are filled when the class first loads, so any code can replace a
 * whole array or change its elements.
 */
package coil.compose.base;

public final class R$styleable {
    public static int[] attrsGroup1 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Same values in the same order as attrsGroup1, but a separate array object, so changing one
     * leaves the other as it was.
     */
    public static int[] attrsGroup10 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] attrsGroup11 = {16843161};
    public static int[] attrsGroup2 = {16842960, 16843161};
    public static int[] attrsGroup3 = {16843161, 16843849, 16843850, 16843851};
    public static int[] attrsGroup4 = {2130969736, 2130969807};
    public static int[] attrsGroup5 = {16843173, 16843551, 16844359, 2130968672, 2130969371};
    public static int[] attrsGroup6 = {2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212};
    /**
     * attrsGroup7 and attrsGroup8 are empty, so any index into them throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int[] attrsGroup7 = new int[0];
    public static int[] attrsGroup8 = new int[0];
    public static int[] attrsGroup9 = {16843173, 16844052};

}
