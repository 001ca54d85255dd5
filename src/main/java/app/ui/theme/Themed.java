package app.ui.theme;

/**
 * Marker interface.
 */
public interface Themed {
}
