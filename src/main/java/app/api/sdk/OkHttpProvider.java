package app.api.sdk;

import okhttp3.OkHttpClient;

/**
 * Holds the one OkHttp client that the API calls go through; updateClient rebuilds it.
 */
public abstract class OkHttpProvider {
    public abstract OkHttpClient getClient();

    public abstract void updateClient(BuilderUpdateFunction function);

    /** Changes a builder of the current client. */
    public interface BuilderUpdateFunction {
        OkHttpClient.Builder update(OkHttpClient.Builder builder);
    }

    /** A plain client, built on first use. */
    public static class DefaultProvider extends OkHttpProvider {
        private OkHttpClient client;

        @Override
        public synchronized OkHttpClient getClient() {
            if (client == null) {
                client = new OkHttpClient();
            }
            return client;
        }

        @Override
        public synchronized void updateClient(BuilderUpdateFunction function) {
            client = function.update(getClient().newBuilder()).build();
        }
    }
}
