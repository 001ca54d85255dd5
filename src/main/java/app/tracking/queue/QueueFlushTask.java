/*
 * Shared Runnable that takes every request queued under "web_persistent_request_queue" and
 * executes each one synchronously, putting a request back under the same key when execution
 * throws.
 */
package app.tracking.queue;

import app.screen.resolve.ApiRequest;

import com.vk.common.serialize.SerializerCache;
import com.vk.superapp.api.core.WebPersistentRequestManager;

public final class QueueFlushTask implements Runnable {

    public static final QueueFlushTask instance = new QueueFlushTask();

    @Override
    public final void run() {
        // Reading the singletons makes sure both are initialised.
        WebPersistentRequestManager manager = WebPersistentRequestManager.INSTANCE;
        SerializerCache cache = SerializerCache.INSTANCE;
        for (Object request : SerializerCache.drain("web_persistent_request_queue")) {
            try {
                ((ApiRequest) request).executeSync();
            } catch (Exception e) {
                // A failed request is queued again instead of being dropped, so a later flush can
                // retry it.
                SerializerCache.add("web_persistent_request_queue", request);
            }
        }
    }
}
