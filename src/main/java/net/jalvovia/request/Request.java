/*
 * Describes an HTTP request: URL, method, media type, headers, an optional body and a persistence
 * flag, all set through Request.Builder. The builder checks that the method and body go together
 * and requires a URL and a media type. Builder(Request) copies an existing request so interceptors
 * can add headers and build a new one. RequestBody is the abstract body type; create produces a
 * ByteArrayBody, and HttpInterceptor writes it to the connection.
 */
package net.jalvovia.request;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.mrgservice.internal.api.MediaType;
import ru.pelraro.mrgservice.internal.api.Method;
import app.service.Header;

public final class Request {
    public final boolean persistent;
    public final MediaType mediaType;
    public final List<Header<String, String>> headers;
    public final RequestBody body;
    public final Method method;
    public final URL url;

    public Request(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.mediaType = builder.mediaType;
        // The builder's header list is taken as it is, not copied, so the request and its builder
        // share one mutable list; RetryInterceptor removes entries from it directly.
        this.headers = builder.headers;
        this.body = builder.body;
        this.persistent = builder.persistent;
    }

    public static class Builder {
        public boolean persistent = false;
        /**
         * Defaults: form media type, GET, no body, not persistent; url has no default and must be
         * set before build.
         */
        public MediaType mediaType = MediaType.APPLICATION_FORM;
        public List<Header<String, String>> headers = new ArrayList<>();
        public Method method = Method.GET;
        public RequestBody body;
        public URL url;

        public Builder() {
        }

        public Builder(Request request) {
            this.url = request.url;
            this.method = request.method;
            this.mediaType = request.mediaType;
            // Copies the header list so headers added to this builder leave the source request
            // unchanged; the body object itself is shared.
            this.headers = new ArrayList<>(request.headers);
            this.body = request.body;
            this.persistent = request.persistent;
        }

        public Request build() {
            if (url == null) throw new IllegalStateException("url == null");
            if (mediaType == null) throw new IllegalStateException("MediaType == null");
            return new Request(this);
        }

        /**
         * Parses with URI.create and then toURL. A malformed string makes URI.create throw
         * IllegalArgumentException; a MalformedURLException from toURL is rethrown as
         * IllegalArgumentException that carries that exception's cause.
         */
        public Builder url(String url) {
            if (url == null) throw new NullPointerException("url == null");
            try {
                URL parsed = URI.create(url).toURL();
                if (parsed == null) {
                    throw new NullPointerException("url == null");
                } else {
                    this.url = parsed;
                    return this;
                }
            } catch (IOException ex) {
                throw new IllegalArgumentException(ex.getMessage(), ex.getCause());
            }
        }

        /**
         * Checks the method and body against each other by the method's name: GET or HEAD with a
         * body, or POST without one, is rejected, and other methods accept either. For example,
         * method(Method.POST, null) throws IllegalArgumentException.
         */
        public Builder method(Method method, RequestBody body) {
            if (method == null) {
                throw new NullPointerException("method == null");
            } else if (method.toString().length() == 0) {
                throw new IllegalArgumentException("method.length() == 0");
            } else {
                if (body != null && (method.toString().equals("GET") || method.toString().equals("HEAD"))) {
                    throw new IllegalArgumentException("method " + method + " must not have a request body.");
                } else if (body == null && method.toString().equals("POST")) {
                    throw new IllegalArgumentException("method " + method + " must have a request body.");
                } else {
                    this.method = method;
                    this.body = body;
                    return this;
                }
            }
        }
    }

    public static abstract class RequestBody {
        public static RequestBody create(final MediaType mediaType, String content) {
            // The text is encoded as UTF-8 bytes.
            return create(mediaType, content.getBytes(Charset.forName("utf-8")));
        }

        /**
         * Wraps the whole array from offset 0 without copying it, so later changes to the array
         * show up in what writeTo sends.
         */
        public static RequestBody create(final MediaType mediaType, byte[] content) {
            int length = content.length;
            long arraySize = content.length;
            long offset = 0;
            long count = length;
            // bounds check of the offset and byte count against the array size
            if ((offset | count) < 0L || offset > arraySize || arraySize - offset < count) {
                throw new ArrayIndexOutOfBoundsException();
            }
            return new ByteArrayBody(mediaType, length, content, 0);
        }

        public abstract void writeTo(OutputStream stream) throws IOException;
    }
}
