/*
 * Runs against a DeviceStartedApp whose start uses the SDK host server named by the app.mrgs.host
 * system property. A single server, started once for the whole class, supplies that property.
 * Tests poll the server through waitFor, which keeps draining the main looper, and check four
 * things: that tracker events and queued requests arrive, that a request whose send fails is held
 * for a later loop pass, that a newer agreement version from the remote config brings the dialog
 * back, and which device id becomes the OpenUDID.
 */
package ru.pelraro.mrgservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.my.mygamesapp.DeviceStartedApp;
import com.my.mygamesapp.GCFlutterActivity;
import com.my.mygamesapp.GoogleAdIdStandIn;
import com.my.mygamesapp.GoogleAppSetStandIn;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.auth.core.SdkUtils;
import app.service.UploadQueue;
import app.tracker.EventTracker;
import app.udid.AdvertisingIdProvider;
import app.udid.IdProvider;
import app.udid.NullIdProvider;
import app.udid.OpenUdidManager;
import net.jalvovia.request.Request;
import ru.pelraro.mrgservice.gdpr.MRGSGDPRImpl;
import ru.pelraro.mrgservice.internal.api.MediaType;
import ru.pelraro.mrgservice.internal.api.Method;
import ru.pelraro.mrgservice.tracker.MRGSTracker;
import ru.pelraro.mrgservice.tracker.MRGSTrackerEvent;
import stub.server.SdkHostServer;
import u.a.c.country.CountryFetcher;

/**
 * The app's start runs the SDK's send loops against the host that app.mrgs.host names, asks it for
 * the remote config and sets up the device ids, on a device with Google's services (stand-ins).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class, shadows = {GoogleAdIdStandIn.class, GoogleAppSetStandIn.class})
public class AnalyticsSdkSendLoopTest {
    // Static, so one server lives for the whole class. The property is set in startHost before any
    // test's app starts.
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

    // Polls every 10 ms for up to the given number of seconds, idling the main looper each time so
    // posted callbacks run. For example, 20 seconds allows up to 2000 checks. The condition is
    // asserted once more at the end, so a timeout fails with "timed out".
    static void waitFor(BooleanSupplier condition, int seconds) throws Exception {
        for (int i = 0; i < seconds * 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    // True if the body of any request the server has received contains the text.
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

        // A transfer-manager request built as nested maps. Its GET part holds
        // action=applicationExit, its POST part holds session=42, and SEND_NOW is true among its
        // sending params.
        MRGSMap request = new MRGSMap("GET", new MRGSMap("action", "applicationExit"))
                .addObject("POST", new MRGSMap("session", 42))
                .addObject("SENDING_PARAMS", new MRGSMap("SEND_NOW", true));
        MRGSTransferManager.addToSendingBuffer(request);

        waitFor(() -> arrived(host, "level_up"), 20);
        // The match needs both the action and session=42 in the POST form field, so some other
        // applicationExit request does not count.
        waitFor(() -> {
            for (SdkHostServer.Received r : host.getReceived()) {
                if ("applicationExit".equals(r.action()) && r.form.getOrDefault("POST", "").contains("session=42")) return true;
            }
            return false;
        }, 20);
    }

    @Test
    public void anUploadThatCannotBeSentWaitsForTheNextPass() throws Exception {
        // A host that takes each connection and drops it unanswered: every send fails with an IOException.
        AtomicInteger tries = new AtomicInteger();
        // The try-with-resources closes the socket at the end, which makes accept throw and lets
        // the acceptor thread return.
        try (ServerSocket dropping = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            Thread acceptor = new Thread(() -> {
                while (true) {
                    try (Socket connection = dropping.accept()) {
                        tries.incrementAndGet();
                    } catch (IOException closed) {
                        return;
                    }
                }
            });
            // Daemon, so an acceptor still blocked in accept cannot keep the JVM alive.
            acceptor.setDaemon(true);
            acceptor.start();
            Request.Builder builder = new Request.Builder();
            builder.url("http://127.0.0.1:" + dropping.getLocalPort() + "/api/1/event/metrics/add/");
            builder.method(Method.POST, Request.RequestBody.create(MediaType.APPLICATION_JSON, "[]"));
            builder.persistent = true;
            Request request = builder.build();
            UploadQueue.addToBuffer(request);

            // Waits for the first connection, then gives that pass 200 ms to finish before taking
            // its count. The next full second must add no further tries.
            waitFor(() -> tries.get() > 0, 20);
            Thread.sleep(200);
            int firstPass = tries.get();
            Thread.sleep(1000);
            // Kept for a later pass of the loop (every 5 s), not sent again at once.
            assertEquals(firstPass, tries.get());
            // The pending queue is shared with the send loop, so it is read under its own lock.
            waitFor(() -> {
                synchronized (UploadQueue.pendingQueue) {
                    return UploadQueue.pendingQueue.contains(request);
                }
            }, 20);
            // Removing the request keeps it from reaching later tests, which share the same
            // process-wide queue.
            synchronized (UploadQueue.pendingQueue) {
                UploadQueue.pendingQueue.remove(request);
            }
        }
    }

    @Test
    public void aNewerAgreementVersionInTheRemoteConfigShowsTheAgreementAgain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        MRGSGDPRImpl gdpr = (MRGSGDPRImpl) MRGSGDPR.MRGSGDPRFactory.getMRGSGDPR();
        // The user accepted the version that the SDK assumes before any config, on an earlier start.
        gdpr.setFirstStart(false);
        gdpr.saveAcceptedVersion(app, 1591736400);
        // The app's start asked the SDK host for the config, whose newer version reaches the agreement.
        waitFor(() -> gdpr.getVersionHandler(app).getAgreementVersion() == SdkHostServer.DEFAULT_AGREEMENT_VERSION, 20);

        // With country DE and the cached country cleared, the next lookup cannot reuse an earlier
        // test's country.
        host.setCountry("DE", "");
        CountryFetcher.INSTANCE.cachedCountry = null;
        GCFlutterActivity launcher = Robolectric.buildActivity(GCFlutterActivity.class).setup().get();
        gdpr.showAgreementIfNeeded(launcher, "669", "gdpr/agreement.html", "en");
        waitFor(() -> launcher.getFragmentManager().findFragmentByTag("MRGSGDPRDialog") != null, 20);
    }

    @Test
    public void theOpenUdidIsTheAdvertisingIdElseTheVendorId() throws Exception {
        OpenUdidManager udids = OpenUdidManager.getInstance();
        // Clearing the held OpenUDID makes the lookup derive it again. With the advertising-id
        // provider in place, it must equal GoogleAdIdStandIn.ID.
        udids.openUdid = null;
        assertEquals(GoogleAdIdStandIn.ID, openUdid());

        // A device that gives no advertising id, with no OpenUDID kept: the app's vendor (App Set) id.
        AdvertisingIdProvider advertising = (AdvertisingIdProvider) AdvertisingIdProvider.getInstance();
        // The current delegate is kept so the finally block can put it back. A NullIdProvider
        // takes its place and gives no advertising id.
        IdProvider google = advertising.delegate;
        advertising.delegate = new NullIdProvider();
        try {
            udids.openUdid = null;
            // Both the in-memory id and the open_udid_cache preferences are cleared, so neither
            // the earlier advertising id nor a cached one is reused.
            MRGService.getSharedPreferences("open_udid_cache").edit().clear().commit();
            String vendorId = GoogleAppSetStandIn.idOf(RuntimeEnvironment.getApplication().getPackageName());
            assertEquals(vendorId, openUdid());
            // The device id from SdkUtils must be that same vendor id.
            assertEquals(vendorId, SdkUtils.getDeviceId());
        } finally {
            // The delegate is restored and the id cleared again, so the next lookup starts over
            // with the advertising id.
            advertising.delegate = google;
            udids.openUdid = null;
        }
    }

    /** The OpenUDID, as getOpenUDID hands it to a caller on the main thread. */
    private static String openUdid() throws Exception {
        // getOpenUDID answers through a callback. The AtomicReference carries the id out of it,
        // and waitFor idles the main looper so the callback can run.
        AtomicReference<String> id = new AtomicReference<>();
        MRGSDevice.instance().getOpenUDID(id::set);
        waitFor(() -> id.get() != null, 20);
        return id.get();
    }
}
