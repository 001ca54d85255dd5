// Stand-in for the Mail ID SDK's options of a connection to the mail app's account-info service
// (see OAuthInfoServiceConnection): only the defaults exist.
package app.sdk.auth.core;

public interface ConnectionOptions {
    /** How long a request to the service may take, in milliseconds. */
    long getTimeoutMillis();

    final class Defaults implements ConnectionOptions {
        public static final Defaults INSTANCE = new Defaults();

        private Defaults() {
        }

        @Override
        public long getTimeoutMillis() {
            return 5000L;
        }
    }
}
