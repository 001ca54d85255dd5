package app.superapp.bridge.ui;

import app.superapp.bridge.ThemeKey;

/**
 * The host's internal UI bridge: maps the current ThemeKey to the style resource that screens set
 * before inflating their layouts.
 */
public interface InternalUi {
    int resolveTheme(ThemeKey themeKey);
}
