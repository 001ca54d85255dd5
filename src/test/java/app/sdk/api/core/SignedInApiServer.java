package app.sdk.api.core;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.vk.api.sdk.VK;
import com.vk.dto.common.id.UserId;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import stub.server.LocalApiServer;

/** Starts the local API server, points the API host at it and signs the stand-in user in. */
public final class SignedInApiServer extends ExternalResource {
    public LocalApiServer server;
    public Context context;

    @Override
    protected void before() throws Throwable {
        server = new LocalApiServer(0);
        server.start();
        server.addToken("test-token", LocalApiServer.USER_ID);
        ApiHosts.apiHost = server.baseUrl();
        context = RuntimeEnvironment.getApplication();
        VK.setConfig(new ApiParams.Builder(context).setAppId(7).build());
        VK.saveAccessToken(context, new UserId(LocalApiServer.USER_ID), "test-token", null, false);
    }

    /** Subscribes, runs the main looper until the request ends, and gives its value or error. */
    public static Object await(Observable<?> request) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        request.subscribe(result::set, result::set);
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Override
    protected void after() {
        // The stat engine's sends wait for their answers on the main looper: this test's saves and
        // sends end while the looper still runs, not at the engine's send timeout in a later test.
        for (java.util.concurrent.ExecutorService engine : new java.util.concurrent.ExecutorService[] {
                com.vk.stat.Stat.g.getValue(), com.vk.stat.Stat.h.getValue()}) {
            java.util.concurrent.Future<?> done = engine.submit(() -> { });
            for (int i = 0; i < 1000 && !done.isDone(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        server.stop();
    }
}
