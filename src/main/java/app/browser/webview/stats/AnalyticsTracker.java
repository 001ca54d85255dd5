package app.browser.webview.stats;

/**
 * Records a step of a bridge method's user prompt: the method ("get_email", "get_geodata",
 * "join_group", ...) and what happened ("show", "allow", "deny").
 */
public interface AnalyticsTracker {
    void track(String method, String action);

    /** The same as track, under the name the commands call. */
    default void trackEvent(String method, String action) {
        track(method, action);
    }

    /** The same as track, under the name the allow-messages presenter calls. */
    default void logEvent(String method, String action) {
        track(method, action);
    }
}
