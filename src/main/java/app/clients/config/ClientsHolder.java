package app.clients.config;

/**
 * The outside sign-in clients of the auth config. OkAppKeyProvider requires the config's clients
 * provider to be a Defaults.ClientsProvider before it reads the OK app key from the resources.
 */
public final class ClientsHolder {
    private ClientsHolder() {
    }

    public static final class Defaults {
        private Defaults() {
        }

        /** The default clients provider: the app keys come from the app's resources. */
        public static class ClientsProvider {
        }
    }
}
