package app.sdk.api.core;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.vk.api.sdk.VK;
import com.vk.dto.common.id.UserId;

import io.reactivex.rxjava3.core.Observable;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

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
        runMainLooperUntil(() -> result.get() != null, 500);
        return result.get();
    }

    /** Runs the main looper until done holds, for at most the given number of 10 ms steps. */
    private static void runMainLooperUntil(BooleanSupplier done, int steps) throws InterruptedException {
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A port of this machine where nothing listens: a connection to it is refused at once. */
    public static int closedPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Override
    protected void after() {
        // The stat engine's sends wait for their answers on the main looper: this test's saves and
        // sends end while the looper still runs, not at the engine's send timeout in a later test.
        try {
            for (ExecutorService engine : new ExecutorService[] {com.vk.stat.Stat.g.getValue(), com.vk.stat.Stat.h.getValue()}) {
                Future<?> done = engine.submit(() -> { });
                runMainLooperUntil(done::isDone, 1000);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server.stop();
    }
}
