/*
 * Marker interface with no members, implemented by ShortcutAuthPresenter.
 */
package app.browser.icon;

public interface ShortcutTarget {
}
