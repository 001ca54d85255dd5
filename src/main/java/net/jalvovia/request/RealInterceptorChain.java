/*
 * Moves through the interceptor list one position at a time. Each proceed call gives the current
 * interceptor a new chain set one step further on, so each interceptor reaches the rest of the
 * list through the chain it was handed.
 */
package net.jalvovia.request;

import java.io.IOException;
import java.util.List;

public final class RealInterceptorChain implements Interceptor.Chain {
    public final List<Interceptor> interceptors;
    public final Request request;
    public final int readTimeout;
    public final int connectTimeout;
    public final Call call;
    public final int index;

    public RealInterceptorChain(Request request, Call call, List<Interceptor> interceptors, int connectTimeout, int readTimeout, int index) {
        this.request = request;
        this.call = call;
        this.interceptors = interceptors;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.index = index;
    }

    /**
     * Builds a chain at index + 1 carrying the given request, which may differ from this.request,
     * and passes it to the interceptor at index. The chain itself never changes, so proceed can be
     * called more than once, as RetryInterceptor does. Throws when the index has run past the
     * list, when the interceptor returns null, or when the response body is null.
     */
    public Response proceed(Request request) throws IOException {
        if (index >= interceptors.size()) throw new IndexOutOfBoundsException();
        Interceptor.Chain next = new RealInterceptorChain(request, call, interceptors, connectTimeout, readTimeout, index + 1);
        Interceptor interceptor = interceptors.get(index);
        Response response = interceptor.intercept(next);
        if (response == null)
            throw new NullPointerException("interceptor " + interceptor + " returned null");
        if (response.body == null)
            throw new IllegalStateException("interceptor " + interceptor + " returned a response with no body");
        return response;
    }
}
