package app.network.config;

/**
 * Network settings of the API client. {@link #current} is read when a client is built.
 */
public final class NetworkConfig {
    public static final NetworkConfig INSTANCE = new NetworkConfig();

    /** By default at most 3 API method calls go out within one second. */
    public static volatile Settings current = new Settings(new RetrySettings(3, 1000L));

    private NetworkConfig() {
    }

    /** One set of network settings. */
    public static final class Settings {
        public final RetrySettings retry;

        public Settings(RetrySettings retry) {
            this.retry = retry;
        }
    }

    /** How many requests may go out within retryDelay milliseconds before the next one waits. */
    public static final class RetrySettings {
        public final int retryCount;
        public final long retryDelay;

        public RetrySettings(int retryCount, long retryDelay) {
            this.retryCount = retryCount;
            this.retryDelay = retryDelay;
        }
    }
}
