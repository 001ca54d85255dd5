/*
 * State marker with no fields that SilentLoginErrorConsumer sets through its shared INSTANCE.
 */
package app.auth.silent2;

public final class SilentLoginErrorState extends SilentLoginState {
    public static final SilentLoginErrorState INSTANCE = new SilentLoginErrorState();

    public SilentLoginErrorState() {
        super(null);
    }
}
