package app.superapp.requests;

import kotlin.Pair;

/**
 * Hands the body of a page's request (body and content type, by request id) from the page's side
 * (putBody) to the side that sends the request (awaitBody, after startRequest); app.browser.
 * requestbody.RequestBodyStore is the one implementation.
 */
public interface RequestBodyProvider {
    String getInfo();

    void setInfo(String info);

    void startRequest(String requestId);

    void cancelRequest(String requestId);

    /** The body put for the request, waited for a while; null when none came. */
    Pair<String, String> awaitBody(String requestId) throws InterruptedException;

    void putBody(String requestId, String body, String contentType);
}
