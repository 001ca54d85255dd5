/*
 * Exposes two fixed int arrays as shared public constants.
 */
package app.lists.paging;

public final class ListAttrs {
    public static final int[] attrsOne = {2130969774, 2130969775};
    public static final int[] attrsTwo = {2130969771};
}
