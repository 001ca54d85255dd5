/*
 * Holds two shared int arrays as public constants for list code.
 */
package app.lists;

public final class PaginatedAttrs {
    public static final int[] attrsPrimary = {2130969636, 2130969637, 2130969638};
    public static final int[] attrsSecondary = {2130969933, 2130969935};
}
