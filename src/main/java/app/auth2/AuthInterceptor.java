/*
 * Attaches a Bearer Authorization header to each outgoing request. Before doing so, it refreshes
 * the client-credentials token when the token is missing, expired or within 300 seconds of expiry.
 * The holder passed in must be an OAuthClient, because every access casts to it. Its public token
 * field is state that this interceptor reads, refreshes through requestToken and clears. A lock on
 * the holder serializes refreshes across threads, while the fast path reads the token without
 * locking.
 */
package app.auth2;

import android.os.SystemClock;

import java.io.IOException;

import net.jalvovia.request.Interceptor;
import net.jalvovia.request.RealInterceptorChain;
import net.jalvovia.request.Request;
import net.jalvovia.request.Response;
import app.service.Header;

/**
 * Добавляет токен в запросы при необходимости.
 */
public final class AuthInterceptor implements Interceptor {
    public final TokenHolder tokenProvider;

    public AuthInterceptor(TokenHolder tokenProvider) {
        this.tokenProvider = tokenProvider;

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        boolean needsUpdate = !((OAuthClient) tokenProvider).isTokenValid();

        if (!needsUpdate) {
            needsUpdate = needsUpdate();
        }

        if (!needsUpdate) {
            return buildAuthorizedRequest(chain);
        }
        synchronized (tokenProvider) {
            //проверяем под локом после локалки пробежавшей, чтобы случайно 2 запроса не было на получение токена.
            if (!((OAuthClient) tokenProvider).isTokenValid() || needsUpdate()) {
                ((OAuthClient) tokenProvider).requestToken();
            }
        }
        // A refresh that left no valid token stops the call here rather than sending it; an
        // IOException thrown by requestToken also propagates out.
        if (!((OAuthClient) tokenProvider).isTokenValid()) {
            throw new IOException("token is null");
        }

        Response call = buildAuthorizedRequest(chain);

        // a 405 answer drops the token so that the next request fetches a new one
        if (call.code == 405) {
            ((OAuthClient) tokenProvider).token = null;
        }

        return call;
    }

    private boolean needsUpdate() {
        if (((OAuthClient) tokenProvider).token == null) {
            return true;
        }
        int now = (int) (SystemClock.elapsedRealtime() / 1000);

        // Seconds left = receivedAt + expiresIn - now. For example, a token received at 1000 with
        // a 3600 s lifetime has only 200 s left at now 4400, so a refresh starts early although
        // isTokenValid still passes.
        if (((OAuthClient) tokenProvider).token.receivedAt + ((OAuthClient) tokenProvider).token.expiresIn - now <= 300) {
            return true;
        }
        return false;
    }

    public final Response buildAuthorizedRequest(Chain chain) throws IOException {
        // Casts the chain to RealInterceptorChain to read its request, then forwards a copy that
        // carries the header.
        Request request = ((RealInterceptorChain) chain).request;
        Request.Builder requestBuilder = new Request.Builder(request);
        StringBuilder authorizationValue = new StringBuilder("Bearer ");
        AccessToken2 token = ((OAuthClient) tokenProvider).token;
        authorizationValue.append(token != null ? token.accessToken : null);
        requestBuilder.headers.add(new Header("Authorization", authorizationValue.toString()));
        return ((RealInterceptorChain) chain).proceed(requestBuilder.build());
    }
}
