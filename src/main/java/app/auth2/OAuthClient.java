/*
 * Fetches a client-credentials access token by POSTing client_id, client_secret and grant_type as
 * a form body, and keeps the parsed result in the public token field. AuthInterceptor reads that
 * field, calls requestToken under a lock on this object, and sets it to null after a 405 answer.
 * Validity is measured in whole seconds of elapsedRealtime, which matches the clock AccessToken2
 * stamps at parse time.
 */
package app.auth2;

import android.os.SystemClock;

import java.io.IOException;

import ru.pelraro.mrgservice.MRGSMap;
import ru.pelraro.mrgservice.internal.api.MediaType;
import ru.pelraro.mrgservice.internal.api.Method;

import app.service.ServerUrls;
import app.service.ServiceHost;
import app.service.MrgsUtils;
import net.jalvovia.request.Client;
import net.jalvovia.request.RealCall;
import net.jalvovia.request.Request;
import net.jalvovia.request.Response;

public class OAuthClient implements TokenHolder {
    public final Client client = new Client();
    public final ServiceHost config;
    public final String clientId;
    public final String clientSecret;

    public AccessToken2 token = null;

    public OAuthClient(String clientId, String clientSecret, ServiceHost config) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.config = config;
    }

    public AccessToken2 requestToken() throws IOException {
        MRGSMap params = new MRGSMap();
        params.put("client_id", clientId);
        params.put("client_secret", clientSecret);
        params.put("grant_type", "client_credentials");

        MediaType mediaType = MediaType.APPLICATION_FORM;
        // The path is appended with no separator, so any trailing slash must come from the base
        // URL.
        String tokenUrl = this.config.getBaseUrl() + "oauth/token/";
        String content = MrgsUtils.buildQueryString(params, null);
        Request.RequestBody body = Request.RequestBody.create(mediaType, content);
        Request request = new Request.Builder()
                .url(tokenUrl)
                .method(Method.POST, body)
                .build();

        Response call = new RealCall(client, request).execute();

        // If parsing fails, the field keeps its previous token, and the error is rethrown as
        // IOException so interceptor callers see a single exception type.
        try {
            token = new AccessToken2(call.body);
        } catch (Exception e) {
            throw new IOException(e.getMessage(), e);
        }

        return token;
    }

    public boolean isTokenValid() {
        if (token == null) {
            return false;
        }
        int now = (int) (SystemClock.elapsedRealtime() / 1000);

        // A token received at 100 with expiresIn 60 is valid at now 160 (0 left) and invalid at
        // 161.
        return token.receivedAt + token.expiresIn - now >= 0;
    }
}
