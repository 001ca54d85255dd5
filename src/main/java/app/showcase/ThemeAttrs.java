/*
 * Holds two constant arrays of seven integer attribute ids each, one named for roller views and
 * one for banner views, for use as groups.
 */
package app.showcase;

public final class ThemeAttrs {

    public static final int[] ROLLER_ATTRS = {
            2130969291,
            2130969292,
            2130969293,
            2130969294,
            2130969295,
            2130969296,
            2130969297,
    };

    public static final int[] BANNER_ATTRS = {
            2130969283,
            2130969284,
            2130969285,
            2130969286,
            2130969287,
            2130969288,
            2130969289,
    };
}
