/*
 * Implements the Analytics callbacks with empty bodies, so every event reported through it is
 * discarded.
 */
package app.auth.core;

import ru.pelraro.auth.sdk.Analytics;

public class NoOpAnalytics implements Analytics {
    @Override
    public void a(Type type) {
        // noop
    }

    @Override
    public void b(Type type) {
        // noop
    }

    @Override
    public void c(Type type, String data) {
        // noop
    }
}
