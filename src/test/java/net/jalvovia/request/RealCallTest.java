/*
 * Drives RealCall end to end against an OkHttp MockWebServer, with a fresh server bound to a free
 * loopback port for each test. The post helper builds a client whose only added interceptor is a
 * RetryInterceptor and sends a JSON POST. Each test then checks both what the server received
 * (method, path, fixed headers, request id, body) and what Response reports back. The cases are a
 * plain success, a 503 retried once with headers that link to the earlier try, an interrupt that
 * stops the retry, and 400 and 404 answers returned without a retry.
 */
package net.jalvovia.request;

import static org.junit.Assert.*;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.pelraro.mrgservice.internal.api.MediaType;
import ru.pelraro.mrgservice.internal.api.Method;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RealCallTest {
    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the OS choose the port, and server.url(path) later builds URLs with
        // whichever port was chosen.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * A new Client is built for every call, so nothing carries over between the two posts in
     * badRequestAndNotFoundAreNotRetried.
     */
    private Response post(String path, String json) throws Exception {
        Client.Builder builder = new Client.Builder();
        builder.addInterceptor(new RetryInterceptor());
        Client client = new Client(builder);
        Request.Builder request = new Request.Builder()
                .url(server.url(path).toString())
                .method(Method.POST, Request.RequestBody.create(MediaType.APPLICATION_JSON, json));
        // the Content-Type comes from the request's media type, not the body's
        request.mediaType = MediaType.APPLICATION_JSON;
        return new RealCall(client, request.build()).execute();
    }

    @Test
    public void postGoesThroughTheInterceptorsAndTheResponseIsReadBack() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(200).setHeader("X-Answer", "42")
                .setBody("first line\nsecond line\n"));

        Response response = post("/api/event", "{\"a\":1}");

        assertEquals(200, response.code);
        assertEquals("OK", response.message);
        // The body comes back with its line breaks dropped: "first line\nsecond line\n" reads as
        // "first linesecond line".
        assertEquals("first linesecond line", response.body);
        String answer = null;
        // Headers are a list of key/value pairs, so the case-insensitive lookup is done by hand.
        for (app.service.Header<String, String> h : response.headers)
            if (h.key.equalsIgnoreCase("X-Answer")) answer = h.value;
        assertEquals("42", answer);

        RecordedRequest sent = server.takeRequest();
        assertEquals("POST", sent.getMethod());
        assertEquals("/api/event", sent.getPath());
        assertEquals("application/json", sent.getHeader("Content-Type"));
        assertEquals("MRGSHTTPRequest", sent.getHeader("User-Agent"));
        assertEquals("close", sent.getHeader("Connection"));
        // The request id must be exactly 32 lowercase hex characters. The retry test relies on it
        // being fresh for each try.
        assertTrue(sent.getHeader("mrgs-request-unique-id").matches("[0-9a-f]{32}"));
        assertEquals("{\"a\":1}", sent.getBody().readString(StandardCharsets.UTF_8));
        // A single request proves that a 200 is not retried.
        assertEquals(1, server.getRequestCount());
    }

    /** One retry: the rule sleeps 3 s before it, and the code offers no way to shorten that. */
    @Test
    public void serverErrorIsRetriedWithThePreviousRequestHeaders() throws Exception {
        // setStatus puts the reason phrase "Service Unavailable" on the wire, and the second try's
        // fail-reason header quotes it.
        server.enqueue(new MockResponse().setStatus("HTTP/1.1 503 Service Unavailable").setBody("busy"));
        server.enqueue(new MockResponse().setResponseCode(200).setBody("done"));

        Response response = post("/retry", "{}");

        assertEquals(200, response.code);
        assertEquals("done", response.body);
        assertEquals(2, server.getRequestCount());
        RecordedRequest first = server.takeRequest();
        RecordedRequest second = server.takeRequest();
        String firstId = first.getHeader("mrgs-request-unique-id");
        // The first try carries no back-link. The second names the first try's id and failure
        // reason, and it has exactly one new id of its own.
        assertNull(first.getHeader("mrgs-previous-request-identifier"));
        assertEquals(firstId, second.getHeader("mrgs-previous-request-identifier"));
        assertEquals("code: 503 message: Service Unavailable", second.getHeader("mrgs-previous-request-fail-reason"));
        assertEquals(1, second.getHeaders().values("mrgs-request-unique-id").size());
        assertNotEquals(firstId, second.getHeader("mrgs-request-unique-id"));
        assertEquals("{}", second.getBody().readString(StandardCharsets.UTF_8));
    }

    @Test
    public void anInterruptBeforeTheRetryEndsTheCall() throws Exception {
        server.enqueue(new MockResponse().setStatus("HTTP/1.1 503 Service Unavailable").setBody("busy"));
        server.enqueue(new MockResponse().setResponseCode(200).setBody("done"));

        // The interrupt is set before the call, so the first 503 is still sent and answered. The
        // call then ends with InterruptedIOException before any retry, which leaves the server
        // with one request.
        Thread.currentThread().interrupt();
        try {
            post("/retry", "{}");
            fail("the interrupted call returned");
        } catch (java.io.InterruptedIOException expected) {
            // The interrupt flag must still be set after the exception. The finally block clears
            // it so that later code on this thread is not interrupted.
            assertTrue(Thread.currentThread().isInterrupted());
        } finally {
            Thread.interrupted();
        }
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void badRequestAndNotFoundAreNotRetried() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(400).setBody("bad"));
        server.enqueue(new MockResponse().setResponseCode(404).setBody("missing"));

        Response badRequest = post("/a", "{}");
        Response notFound = post("/b", "{}");

        assertEquals(400, badRequest.code);
        // For 400 and 404 the body comes back empty, even though the server sent one.
        assertEquals("", badRequest.body);
        assertEquals(404, notFound.code);
        assertEquals("", notFound.body);
        assertEquals(2, server.getRequestCount());
    }
}
