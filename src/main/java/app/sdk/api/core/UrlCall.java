package app.sdk.api.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A POST to a full URL (an upload server, an auth host): its form parameters and, for an upload,
 * the files sent as multipart parts. timeoutMs 0 keeps the client's timeouts; a transport fault is
 * tried again up to retryCount times.
 */
public final class UrlCall {
    public final String url;
    public final boolean withAccessToken;
    public final Map<String, String> params;
    public final Map<String, FilePart> parts;
    public final int retryCount;
    public final long timeoutMs;

    public UrlCall(Builder builder) {
        this.url = builder.url;
        this.withAccessToken = builder.withAccessToken;
        this.params = new LinkedHashMap<>(builder.params);
        this.parts = new LinkedHashMap<>(builder.parts);
        this.retryCount = builder.retryCount;
        this.timeoutMs = builder.timeoutMs;
    }

    public static final class Builder {
        public String url;
        /** The session's access token goes with the parameters. */
        public boolean withAccessToken = true;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, FilePart> parts = new LinkedHashMap<>();
        public int retryCount;
        public long timeoutMs;

        /** A null value is left out. */
        public Builder param(String key, String value) {
            if (value != null) {
                params.put(key, value);
            }
            return this;
        }
    }
}
