/*
 * Final network step of the interceptor chain: opens an HttpURLConnection for the request, applies
 * the chain's timeouts and the request's headers, writes any body and turns the reply into a
 * Response. intercept configures the connection and picks the Content-Type, writeBody streams the
 * body, and performRequest reads the status, headers and body before closing the stream and
 * disconnecting. It never calls proceed, so it has to sit at the end of the list, which RealCall
 * arranges. Failures during the exchange reach the caller as an IOException.
 */
package net.jalvovia.request;

import android.util.Log;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.internal.api.MediaType;
import app.service.Header;
import app.util.text.MessageUtils;

public final class HttpInterceptor implements Interceptor {
    /**
     * Multipart boundary fixed once, when the class loads, as "mrgsclient-" followed by the load
     * time in milliseconds; writeBody appends it to the multipart Content-Type.
     */
    public static final String BOUNDARY = MessageUtils.newBuilderString("mrgsclient-").append(System.currentTimeMillis()).toString();

    /**
     * Reads line by line with the platform default charset, joins the lines with their line breaks
     * dropped, then trims. A read error is logged and the text read so far is returned. Both the
     * reader and the stream are closed either way.
     */
    public static String readStream(InputStream stream) {
        BufferedReader in = new BufferedReader(new InputStreamReader(stream));
        StringBuilder response = new StringBuilder();
        try {
            String line;
            while ((line = in.readLine()) != null)
                response.append(line);
        } catch (IOException e) {
            Log.e("MRGService", e.getMessage(), e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
            if (stream != null)
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
        }
        return response.toString().trim();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The cast relies on the chain being a RealInterceptorChain, which carries the request and
        // the timeouts.
        RealInterceptorChain realInterceptorChain = (RealInterceptorChain) chain;
        Request request = realInterceptorChain.request;
        int connectTimeout = realInterceptorChain.connectTimeout;
        int readTimeout = realInterceptorChain.readTimeout;

        HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
        connection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        connection.setUseCaches(false);
        connection.setRequestMethod(request.method.toString());
        for (Header<String, String> h : request.headers)
            connection.addRequestProperty(h.key, h.value);

        // Asks the server to close the connection after the reply rather than keep it alive.
        connection.addRequestProperty("Connection", "close");

        // the method at ordinal 1 sends the request's own media type, ordinals 0 and 2 send plain text
        switch (request.method.ordinal()) {
            case 1:
                return performRequest(connection, request, request.mediaType);
            case 0:
            case 2:
                return performRequest(connection, request, MediaType.TEXT_PLAIN);
            default:
                throw new IOException(MessageUtils.newBuilderString("Unknown request method: ").append(request.method).toString());
        }
    }

    /**
     * Returns at once when the request has no body. Otherwise it enables output and sets
     * Content-Type from the given media type, adding ";boundary=" and BOUNDARY for multipart form
     * data. A write failure is logged, not thrown, so performRequest still goes on to read a
     * response.
     */
    public final void writeBody(HttpURLConnection conn, Request request, MediaType mediaType) {
        if (request.body == null) return;
        conn.setDoOutput(true);
        conn.addRequestProperty("Content-Type", mediaType == MediaType.MULTIPART_FORM ? mediaType.toString() + ";boundary=" + BOUNDARY : mediaType.toString());
        Closeable postOut = null;
        try {
            request.body.writeTo(conn.getOutputStream());
            postOut = conn.getOutputStream();
        } catch (IOException e) {
            MRGSLog.error("Error adding POST body", e);
        } finally {
            if (postOut != null) {
                try {
                    postOut.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public final Response performRequest(HttpURLConnection conn, Request request, MediaType mediaType) throws IOException {
        MRGSLog.vp("MRGSRestClient performRequest: " + conn.getURL());
        Response.Builder builder = new Response.Builder();
        InputStream in = null;
        try {
            writeBody(conn, request, mediaType);

            // getResponseCode sends the request if it has not gone out yet; -1 means no valid
            // status line could be read.
            int responseCode = conn.getResponseCode();
            if (responseCode == -1)
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");

            builder.request = request;
            builder.code = responseCode;
            // A null response message makes Response.Builder.build throw, and the catch below
            // turns that into an IOException.
            builder.message = conn.getResponseMessage();

            // Keeps only the first value of each header and skips the entry with a null key, which
            // HttpURLConnection uses for the status line.
            Map<String, List<String>> headerFields = conn.getHeaderFields();
            for (Map.Entry<String, List<String>> headerEntry : headerFields.entrySet())
                if (headerEntry.getKey() != null)
                    builder.headers.add(new Header<>(headerEntry.getKey(), headerEntry.getValue().get(0)));

            // The body is read only for status 200; any other status, including other 2xx codes,
            // gives an empty body, which still passes the non-null body check in
            // RealInterceptorChain.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                in = conn.getInputStream();
            }

            if (in != null) {
                String body = readStream(in);
                builder.body = body;
            } else {
                builder.body = "";
            }

            return builder.build();

        } catch (Throwable e) {
            MRGSLog.error(e.getMessage(), e);
            throw new IOException(e.getMessage(), e);
        } finally {
            try {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
                conn.disconnect();
            } catch (Exception e) {
                MRGSLog.error(e.getMessage(), e);
            }
        }
    }
}
