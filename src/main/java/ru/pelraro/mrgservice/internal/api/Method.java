package ru.pelraro.mrgservice.internal.api;

/**
 * HTTP request methods. Stored requests keep the ordinal, so the order is fixed.
 */
public enum Method {
    GET,
    POST,
    PUT
}
