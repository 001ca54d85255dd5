/*
 * Holds two constant int arrays filled once in the static initializer: primaryAttrs with four
 * values and secondaryAttrs with thirteen. Each array is in ascending order.
 */
package app.sheet;

public final class ResourceIds {
    public static final int[] primaryAttrs;
    public static final int[] secondaryAttrs;

    static {
        int[] primary = new int[4];
        primary[0] = 2130969663;
        primary[1] = 2130969664;
        primary[2] = 2130969665;
        primary[3] = 2130970047;
        primaryAttrs = primary;
        // Entries are assigned by index, so the array size must equal the highest index plus one.
        int[] secondary = new int[13];
        secondary[0] = 2130969706;
        secondary[1] = 2130969707;
        secondary[2] = 2130969781;
        secondary[3] = 2130969819;
        secondary[4] = 2130969823;
        secondary[5] = 2130969886;
        secondary[6] = 2130969890;
        secondary[7] = 2130969934;
        secondary[8] = 2130969945;
        secondary[9] = 2130969967;
        secondary[10] = 2130969968;
        secondary[11] = 2130969969;
        secondary[12] = 2130970019;
        secondaryAttrs = secondary;
    }
}
