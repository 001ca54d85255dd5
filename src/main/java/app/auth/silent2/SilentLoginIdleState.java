/*
 * State marker with no fields, exposed as a shared INSTANCE like the other field-free states.
 */
package app.auth.silent2;

public final class SilentLoginIdleState extends SilentLoginState {
    public static final SilentLoginIdleState INSTANCE = new SilentLoginIdleState();

    public SilentLoginIdleState() {
        super(null);
    }
}
