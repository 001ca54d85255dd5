/*
 * A final class with no members besides its shared INSTANCE.
 */
package app.auth.silent;

public final class Placeholder {
    public static final Placeholder INSTANCE = new Placeholder();
}
