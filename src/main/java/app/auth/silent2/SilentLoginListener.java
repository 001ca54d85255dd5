package app.auth.silent2;

/**
 * Declares no members. presenter.view is held as this type and cast to VkSilentLoginView before
 * use.
 */
public interface SilentLoginListener {
}
