package app.auth.silent2;

/**
 * Draws a state of the silent login. presenter.view is held as this type and cast to VkSilentLoginView before
 * use.
 */
public interface SilentLoginListener {

    /** Draws the state (VkSilentLoginView). */
    void showState(SilentLoginState state);
}
