package app.superapp.bridge;

/**
 * The host's current theme, registered as SuperappKit's uiFactory. InternalUi resolves it to a
 * style resource.
 */
public interface ThemeKey {
    boolean isDarkTheme();
}
