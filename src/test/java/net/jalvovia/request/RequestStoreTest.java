/*
 * Checks that RequestStore writes a list of Request objects and restores it. A save followed by a
 * load from a separate RequestStore must give back the same URLs, methods, persistent flags and
 * form bodies in the same order. A load with nothing saved must give an empty list. Each test sets
 * the SDK's app context before it uses the store.
 */
package net.jalvovia.request;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.pelraro.mrgservice.MRGService;
import ru.pelraro.mrgservice.internal.api.MediaType;
import ru.pelraro.mrgservice.internal.api.Method;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RequestStoreTest {

    /**
     * A null body string builds a request with no body, as the GET has here. Any other string
     * becomes a form-encoded body.
     */
    private static Request request(String url, Method method, String body, boolean persistent) {
        Request.Builder builder = new Request.Builder().url(url)
                .method(method, body == null ? null : Request.RequestBody.create(MediaType.APPLICATION_FORM, body));
        builder.persistent = persistent;
        return builder.build();
    }

    /**
     * Writes the body to memory and decodes it as UTF-8, so a loaded body can be compared as text.
     */
    private static String body(Request request) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        request.body.writeTo(out);
        return out.toString("UTF-8");
    }

    /** The queue the upload loop flushes on stop comes back, in order, on the next start. */
    @Test
    public void savedQueueIsLoadedBackInOrder() throws Exception {
        MRGService.setAppContext(RuntimeEnvironment.getApplication());
        List<Request> queue = new ArrayList<>();
        queue.add(request("http://127.0.0.1/pub/api.php?action=applicationRun", Method.POST, "session=12&idfa=x", true));
        queue.add(request("http://127.0.0.1/api/7/config", Method.GET, null, false));

        new RequestStore().save(queue);
        // A separate instance does the loading, so the check goes through what save wrote rather
        // than through the object that saved.
        List<Request> loaded = new RequestStore().load();

        assertEquals(2, loaded.size());
        assertEquals("http://127.0.0.1/pub/api.php?action=applicationRun", loaded.get(0).url.toString());
        assertEquals(Method.POST, loaded.get(0).method);
        assertTrue(loaded.get(0).persistent);
        assertEquals("session=12&idfa=x", body(loaded.get(0)));
        assertEquals("http://127.0.0.1/api/7/config", loaded.get(1).url.toString());
        assertEquals(Method.GET, loaded.get(1).method);
        // The GET had no body and must come back with a null body, not an empty one.
        assertNull(loaded.get(1).body);
        assertFalse(loaded.get(1).persistent);
    }

    /** Without a saved queue the upload loop starts from an empty one. */
    @Test
    public void missingFileLoadsEmptyQueue() {
        MRGService.setAppContext(RuntimeEnvironment.getApplication());
        assertTrue(new RequestStore().load().isEmpty());
    }
}
