/*
 * Holds two constant int arrays of attribute ids; each entry's position is its index.
 */
package i.q.v.s.styleable;

public final class StyleableAttrs {
    public static final int[] keyboardAttrs = {2130969747, 2130969748};
    public static final int[] buttonAttrs = {16842903, 2130968645, 2130969098, 2130969200, 2130969201, 2130969202, 2130969203, 2130969256};
}
