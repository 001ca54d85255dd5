/*
 * Marker interface with no members; callers cast it to ShortcutActivity.
 */
package app.browser.icon;

public interface ShortcutView {
}
