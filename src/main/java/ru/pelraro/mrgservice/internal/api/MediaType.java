package ru.pelraro.mrgservice.internal.api;

/**
 * Content types of request bodies. Stored requests keep the ordinal, so the order is fixed.
 */
public enum MediaType {
    APPLICATION_FORM("application/x-www-form-urlencoded"),
    APPLICATION_JSON("application/json"),
    MULTIPART_FORM("multipart/form-data"),
    TEXT_PLAIN("text/plain");

    private final String mime;

    MediaType(String mime) {
        this.mime = mime;
    }

    @Override
    public String toString() {
        return mime;
    }
}
