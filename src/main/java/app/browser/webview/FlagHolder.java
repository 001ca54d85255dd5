/*
 * Holds one process-wide mutable boolean that stays false until code sets it.
 */
package app.browser.webview;

public final class FlagHolder {
    public static boolean enabled;
}
