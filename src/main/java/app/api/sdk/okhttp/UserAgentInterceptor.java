/*
 * An OkHttp interceptor that rebuilds each request in the chain with its User-Agent set and passes
 * the copy on through proceed.
 */
package app.api.sdk.okhttp;

import com.vk.api.sdk.utils.DefaultUserAgent;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sets the User-Agent header of every request to the agent string built by DefaultUserAgent.
 */
public final class UserAgentInterceptor implements Interceptor {
    public final DefaultUserAgent userAgent;

    public UserAgentInterceptor(DefaultUserAgent userAgent) {
        Intrinsics.checkNotNullParameter(userAgent, "userAgent");
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        // header() replaces any earlier User-Agent rather than adding a second one, and stringify
        // runs again for every request.
        Request request = chain.request().newBuilder().header("User-Agent", this.userAgent.stringify()).build();
        return chain.proceed(request);
    }
}
