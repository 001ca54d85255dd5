/*
 * State marker with no fields, used through its shared INSTANCE by the auth handler and consumer.
 */
package app.auth.silent2;

public final class SilentLoginAuthState extends SilentLoginState {
    public static final SilentLoginAuthState INSTANCE = new SilentLoginAuthState();

    public SilentLoginAuthState() {
        super(null);
    }
}
