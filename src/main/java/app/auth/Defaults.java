/*
 * Singleton with no members besides its shared INSTANCE.
 */
package app.auth;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
}
