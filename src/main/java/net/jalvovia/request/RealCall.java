/*
 * Runs one request through the client's interceptors, followed by HttpInterceptor.
 */
package net.jalvovia.request;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RealCall implements Call {
    public final Request request;
    public final Client client;

    public RealCall(Client client, Request request) {
        this.client = client;
        this.request = request;
    }

    public Response execute() throws IOException {
        // Copying the list lets HttpInterceptor be appended as the last step without touching the
        // client's unmodifiable list; the chain starts at index 0 with the client's timeouts.
        List<Interceptor> interceptors = new ArrayList<>(client.interceptors);
        interceptors.add(new HttpInterceptor());
        RealInterceptorChain chain = new RealInterceptorChain(request, this, interceptors, client.connectTimeout, client.readTimeout, 0);
        return chain.proceed(request);
    }
}
