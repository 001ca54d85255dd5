/*
 * Lazily builds one HTTP Client for calls to the MRGS host, which is captured in the constructor.
 * The app id and secret are read from suppliers when the client is built, not when the provider is
 * constructed. They feed an OAuthClient. The request chain adds retry handling first and OAuth
 * authorization second. getClient caches the built client under a lock on this instance.
 */
package app.coppa.account;

import androidx.annotation.NonNull;

import ru.pelraro.mrgservice.MRGService;

import app.auth2.AuthInterceptor;
import app.auth2.OAuthClient;
import app.service.ServiceHost;
import app.util.function.Supplier;
import net.jalvovia.request.Client;
import net.jalvovia.request.RetryInterceptor;
import support.util.SupportUtils;

public class ApiClientProvider implements AccountStep
{
    public final ServiceHost host;
    public final Supplier<String> appSecretProvider;
    public final Supplier<String> appIdProvider;
    public Client client;

    public ApiClientProvider(@NonNull Supplier<String> appIdProvider, @NonNull Supplier<String> appSecretProvider) {
        this.appIdProvider = appIdProvider;
        this.appSecretProvider = appSecretProvider;
        this.host = MRGService.getMRGSHost();
    }

    @NonNull
    public final Client createClient() throws IllegalArgumentException {
        // Because both values are read on first build, the suppliers may return values that become
        // available after construction; a null or empty one throws before anything is cached.
        String clientId = appIdProvider.get();
        if (SupportUtils.isNullOrEmpty(clientId)) {
            throw new IllegalArgumentException("App id cannot be null or empty");
        }
        String clientSecret = appSecretProvider.get();
        if (SupportUtils.isNullOrEmpty(clientSecret)) {
            throw new IllegalArgumentException("App secret cannot be null or empty");
        }
        OAuthClient client = new OAuthClient(clientId, clientSecret, host);
        Client.Builder builder = new Client.Builder();
        builder.addInterceptor(new RetryInterceptor());
        builder.addInterceptor(new AuthInterceptor(client));
        return new Client(builder);
    }

    @NonNull
    public final Client getClient() throws IllegalArgumentException {
        // If createClient throws, client stays null and the next call tries again.
        if (client == null) {
            synchronized (ApiClientProvider.this) {
                if (client == null) {
                    client = createClient();
                }
            }
        }
        return client;
    }
}
