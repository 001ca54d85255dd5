package app.service;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encodes keys and values of form-style query strings as UTF-8.
 */
public final class QueryEncoder {
    private QueryEncoder() {
    }

    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
