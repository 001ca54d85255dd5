/*
 * Marker type for the view side; the presenter casts it back to ShowcaseFragment wherever it
 * touches the UI.
 */
package showcase.ui;

public interface ShowcaseHost
{
}
