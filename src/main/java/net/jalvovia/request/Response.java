/*
 * Holds the status code, message, headers and body text of a reply; HttpInterceptor fills a
 * Response.Builder from the connection.
 */
package net.jalvovia.request;

import java.util.ArrayList;
import java.util.List;

import app.service.Header;
import app.util.text.MessageUtils;

public class Response {
    public final List<Header<String, String>> headers;
    public final String body;
    public final String message;
    public final int code;

    public Response(Builder builder) {
        this.code = builder.code;
        this.message = builder.message;
        this.headers = builder.headers;
        this.body = builder.body;
    }

    public static class Builder {
        public String body;
        public String message;
        public int code = -1;
        public List<Header<String, String>> headers = new ArrayList<>();
        public Request request;

        public Builder() {
        }

        /**
         * Rejects a missing request, a code left at its -1 default or any other negative code, and
         * a null message. The body is not checked here, but RealInterceptorChain.proceed rejects a
         * null one. The request is required but is not kept in the Response.
         */
        public Response build() {
            if (this.request == null) {
                throw new IllegalStateException("request == null");
            } else if (this.code < 0) {
                throw new IllegalStateException(MessageUtils.newBuilderString("code < 0: ").append(this.code).toString());
            } else if (this.message == null) {
                throw new IllegalStateException("message == null");
            } else {
                return new Response(this);
            }
        }
    }
}
