/*
 * Shared ExtendToken state with no token, exposed as one static instance.
 */
package app.auth.password;

public final class EmptyToken extends ExtendToken {
    public static final EmptyToken instance = new EmptyToken();

    public EmptyToken() {
        super(null);
    }
}
