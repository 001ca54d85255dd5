/*
 * Shared stateless task that, when run, asks the core services to clear the session, passing null.
 */
package app.browser.bridge.callbacks;

import app.superapp.bridge.ServiceLocator;

public final class ClearSessionRunnable implements Runnable {
    public static final ClearSessionRunnable INSTANCE = new ClearSessionRunnable();

    @Override
    public final void run() {
        ServiceLocator.getCoreServices().clearSession(null);
    }
}
