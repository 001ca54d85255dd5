/*
 * Adds a User-Agent header and a fresh mrgs-request-unique-id header, sends the request down the
 * chain, and resends it after a pause while the status is not 200, 400 or 404. Each resend gets a
 * new unique id and carries the failed attempt's id and status in mrgs-previous-request-identifier
 * and mrgs-previous-request-fail-reason. An IOException from the chain is not retried and reaches
 * the caller at once.
 */
package net.jalvovia.request;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import app.service.Header;
import app.service.MrgsUtils;
import app.util.text.MessageUtils;

public class RetryInterceptor implements Interceptor {
    public static final long RETRY_DELAY_MS = TimeUnit.SECONDS.toMillis(3);

    @Override
    public Response intercept(Chain chain) throws IOException {
        RealInterceptorChain realInterceptorChain = (RealInterceptorChain) chain;
        Request request = realInterceptorChain.request;
        Header<String, String> header;

        Request.Builder builder = new Request.Builder(request);
        builder.headers.add(new Header<>("User-Agent", "MRGSHTTPRequest"));
        request = builder.build();
        builder = new Request.Builder(request);
        builder.headers.add(new Header<>("mrgs-request-unique-id", MrgsUtils.generateId()));
        request = builder.build();
        Response response = realInterceptorChain.proceed(request);

        // up to 3 retries with a growing delay unless the server answered 200, 400 or 404
        for (int i = 0; i < 3 && response.code != 200 && response.code != 400 && response.code != 404; i++) {
            header = null;
            try {
                // The delays grow as 3 s, 6 s, 9 s, so there are at most 4 attempts and 18 s of
                // sleeping. An interrupt keeps the flag set and ends the retries with an InterruptedIOException.
                Thread.sleep(RETRY_DELAY_MS * (i + 1));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new InterruptedIOException();
            }
            // Removes the old id header and any previous-attempt headers from the current
            // request's list in place, so each resend carries one of each rather than piling them
            // up.
            for (Header<String, String> h : request.headers)
                if (h.key.equals("mrgs-request-unique-id")) {
                    header = h;
                    break;
                }
            if (header != null) request.headers.remove(header);
            for (Iterator<Header<String, String>> it = request.headers.iterator(); it.hasNext(); ) {
                String key = it.next().key;
                if (key.equals("mrgs-previous-request-identifier") || key.equals("mrgs-previous-request-fail-reason")) it.remove();
            }
            // For example, a 503 with the message "Service Unavailable" on the attempt with id A
            // leads to a resend with a new id, previous identifier A and fail reason "code: 503
            // message: Service Unavailable".
            String errorMessage = MessageUtils.newBuilderString("code: ").append(response.code).append(" message: ").append(response.message).toString();
            builder = new Request.Builder(request);
            builder.headers.add(new Header<>("mrgs-request-unique-id", MrgsUtils.generateId()));
            // An empty previous identifier is sent when no id header was found.
            builder.headers.add(new Header<>("mrgs-previous-request-identifier", header != null ? header.value : ""));
            builder.headers.add(new Header<>("mrgs-previous-request-fail-reason", errorMessage));
            request = builder.build();
            response = realInterceptorChain.proceed(request);
        }
        return response;
    }
}
