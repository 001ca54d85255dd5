/*
 * Marker interfaces that add no members to MiniAppView or its AppState.
 */
package app.browser.view2;

public interface ExtendedMiniAppView extends MiniAppView {

    public interface ExtendedAppState extends AppState {
    }
}
