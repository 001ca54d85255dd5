package ru.pelraro.mrgservice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.my.mygamesapp.DeviceStartedApp;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.tracker.EventTracker;
import ru.pelraro.mrgservice.tracker.MRGSTracker;
import ru.pelraro.mrgservice.tracker.MRGSTrackerEvent;
import stub.server.SdkHostServer;

/** The app's start runs the SDK's send loops against the host that app.mrgs.host names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class AnalyticsSdkSendLoopTest {
    private static SdkHostServer host;

    @BeforeClass
    public static void startHost() throws Exception {
        host = new SdkHostServer(0);
        host.start();
        System.setProperty("app.mrgs.host", host.baseUrl());
    }

    @AfterClass
    public static void stopHost() {
        System.clearProperty("app.mrgs.host");
        host.stop();
    }

    static void waitFor(BooleanSupplier condition, int seconds) throws Exception {
        for (int i = 0; i < seconds * 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static boolean arrived(SdkHostServer server, String text) {
        for (SdkHostServer.Received r : server.getReceived()) {
            if (r.body.contains(text)) return true;
        }
        return false;
    }

    @Test
    public void trackerEventAndQueuedRequestReachTheHost() throws Exception {
        // The tracker flushes once a minute; let that minute have passed.
        EventTracker.getInstance().lastFlushTime = 0;
        MRGSTracker.trackEvent(new MRGSTrackerEvent("/event/custom/", "{\"name\":\"level_up\"}"));

        MRGSMap request = new MRGSMap("GET", new MRGSMap("action", "applicationExit"))
                .addObject("POST", new MRGSMap("session", 42))
                .addObject("SENDING_PARAMS", new MRGSMap("SEND_NOW", true));
        MRGSTransferManager.addToSendingBuffer(request);

        waitFor(() -> arrived(host, "level_up"), 20);
        waitFor(() -> {
            for (SdkHostServer.Received r : host.getReceived()) {
                if ("applicationExit".equals(r.action()) && r.form.getOrDefault("POST", "").contains("session=42")) return true;
            }
            return false;
        }, 20);
    }
}
