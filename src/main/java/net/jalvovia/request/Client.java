/*
 * Holds the timeouts and interceptor list for calls. A Builder collects the settings and RealCall
 * reads them, adding its own network step after these interceptors.
 */
package net.jalvovia.request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Client {
    public final List<Interceptor> interceptors;
    public final int connectTimeout;
    public final int readTimeout;

    public Client(Builder builder) {
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        // Wraps the builder's list without copying it, so interceptors added to that same builder
        // afterwards still appear here.
        interceptors = Collections.unmodifiableList(builder.interceptors);
    }

    public Client() {
        this(new Builder());
    }

    public static final class Builder {
        /**
         * Both timeouts are in milliseconds and are passed on to HttpURLConnection through the
         * chain.
         */
        public int connectTimeout = 10000;
        public int readTimeout = 10000;
        public final List<Interceptor> interceptors = new ArrayList<>();

        public Builder() {
        }

        public Client.Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }
    }
}
