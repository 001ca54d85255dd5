/*
 * Holds a one-entry array of attribute resource ids.
 */
package app.anim;

public final class Attrs {

    public static final int[] attrIds = new int[]{2130968622};

}
