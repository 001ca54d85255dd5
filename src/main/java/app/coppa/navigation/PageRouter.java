package app.coppa.navigation;

/**
 * A Page Router is a basic entity that works with navigation between COPPA pages.
 */
public interface PageRouter {
}
