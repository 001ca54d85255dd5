/*
 * One step of the request pipeline: takes a chain and returns a response.
 */
package net.jalvovia.request;

import java.io.IOException;

public interface Interceptor {
    Response intercept(Chain chain) throws IOException;

    interface Chain {
    }
}
