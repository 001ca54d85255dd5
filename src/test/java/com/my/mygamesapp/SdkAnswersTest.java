/*
 * Checks, under Robolectric, that answers from a local SDK host server reach the app: the helpdesk
 * page's URL for support opened with no code, the error broadcast when the host refuses that code,
 * and the attribution deeplink and advertising id that the engine sends to Dart. The system
 * property "app.mrgs.host" decides where the SDK sends requests. Class setup points it at a closed
 * port, a test switches it to the live host when its requests should get answers, and the @After
 * switches it back. waitFor pumps the main looper until a condition holds, and sentToDart searches
 * the calls the engine recorded as sent to Dart.
 */
package com.my.mygamesapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.sdk.api.core.SignedInApiServer;

import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.pelraro.mrgservice.MRGSDevice;
import ru.pelraro.mrgservice.MRGSMyComSupportDialog;
import ru.pelraro.mrgservice.support.internal.ui.support.MyGamesSupportActivity;
import stub.server.SdkHostServer;

/**
 * What the SDK host (the stand-in) answers reaches the app: the helpdesk code of support with no
 * code, the tracker's attribution deeplink, and the advertising id of Google's service (stand-in).
 * Until a test points the SDK at the live host, its requests go to a closed port and wait there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class, shadows = GoogleAdIdStandIn.class)
public class SdkAnswersTest {
    /**
     * Started once for the whole class in startHost and stopped in stopHost, so every test talks
     * to the same server.
     */
    private static SdkHostServer host;
    /**
     * Base URL on SignedInApiServer's closed port; requests sent here wait unanswered until a test
     * points the property at the host.
     */
    private static String closedHost;

    private GCFlutterActivity launcher;

    @BeforeClass
    public static void startHost() throws Exception {
        host = new SdkHostServer(0);
        host.start();
        // Built before any test runs, so even the app started by the first test sends its requests
        // to the closed port.
        closedHost = "http://127.0.0.1:" + SignedInApiServer.closedPort() + "/";
        System.setProperty("app.mrgs.host", closedHost);
    }

    @After
    public void closeHost() {
        // Without this reset, a test that switched to the live host would leave the next test's
        // start requests answered too early.
        System.setProperty("app.mrgs.host", closedHost);
    }

    @AfterClass
    public static void stopHost() {
        host.stop();
        // Cleared so test classes that run later in the same JVM don't inherit the closed-port
        // host.
        System.clearProperty("app.mrgs.host");
    }

    private DartExecutor startLauncher() {
        // Kept in a field because openSupportWithNoCode reads the next activity this launcher
        // started.
        launcher = Robolectric.buildActivity(GCFlutterActivity.class).setup().get();
        // The executor comes from the engine cached under ENGINE_ID; the advertising-id test keeps
        // the executor from its first launch and checks it again after a second launch.
        return FlutterEngineCache.getInstance().get(GCFlutterActivity.ENGINE_ID).getDartExecutor();
    }

    /**
     * Checks the condition first, so one that already holds returns without idling; otherwise it
     * idles the main looper and sleeps 10 ms per round, failing with "timed out" after 15000 ms.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static boolean sentToDart(DartExecutor dart, String method, Object value) {
        for (DartExecutor.SentCall sent : dart.sentToDart()) {
            // Matches on the method name and a substring of the arguments' string form, so the
            // value "x" also matches arguments [a, x, b]; a null value is searched for as "null".
            if (sent.call.method.equals(method) && String.valueOf(sent.call.arguments).contains(String.valueOf(value))) return true;
        }
        return false;
    }

    /** A signed-in user opens support with no code, as Dart asks for it. */
    private MyGamesSupportActivity openSupportWithNoCode(long userId) {
        // Switched before the launch so the support code request goes to the live host, not the
        // closed port.
        System.setProperty("app.mrgs.host", host.baseUrl());
        DartExecutor dart = startLauncher();
        // The user id appears both as userId and as the only entry of allUserIds.
        dart.invokeFromDart(GCFlutterActivity.MAIN_CHANNEL, "loginChanged",
                "{\"isAppStart\":true,\"login\":\"ann\",\"userId\":" + userId + ",\"allUserIds\":\"" + userId + "\"}");
        // The empty first argument asks for support with no code; "billing" comes back as the
        // redirect "/billing" in the helpdesk URL.
        assertEquals(true, dart.invokeFromDart(GCFlutterActivity.MAIN_CHANNEL, "openMRGSSupport", Arrays.asList("", "billing")).result);
        shadowOf(Looper.getMainLooper()).idle();
        // The support screen is built from the intent the launcher started, so it receives the
        // extras the channel call put there.
        return Robolectric.buildActivity(MyGamesSupportActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    @Test
    public void supportWithNoCodeOpensTheHelpdeskWithTheKeyOfTheSupportServer() throws Exception {
        WebView page = openSupportWithNoCode(42).findViewById(R.id.web_view);

        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        Uri url = Uri.parse(shadowOf(page).getLastLoadedUrl());
        // The code parameter must equal the key the host issues for user "42".
        assertEquals(host.supportKey("42"), url.getQueryParameter("code"));
        assertEquals("/billing", url.getQueryParameter("redirect"));
    }

    @Test
    public void aRefusedCodeRequestShowsThePresentersErrorAndEndsSupport() throws Exception {
        // Set before support opens, so the first code request for user 43 is the one refused.
        host.refuseSupport("43");
        // A one-element array lets the anonymous receiver store a value that the lambda below
        // reads; only the first ERROR_MESSAGE is kept.
        final String[] error = new String[1];
        LocalBroadcastManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (error[0] == null) error[0] = intent.getStringExtra("ERROR_MESSAGE");
            }
        }, new IntentFilter(MRGSMyComSupportDialog.CALLBACK_ACTION));
        MyGamesSupportActivity support = openSupportWithNoCode(43);

        waitFor(() -> error[0] != null);
        assertEquals("support is closed for user 43", error[0]);
        assertTrue(support.isFinishing());
    }

    @Test
    public void theTrackersAttributionDeeplinkReachesDartAsSetDeeplink() throws Exception {
        DartExecutor dart = startLauncher();
        // secureInit runs while the host property still names the closed port, so the start's
        // request is left waiting there.
        dart.invokeFromDart(GCFlutterActivity.MAIN_CHANNEL, "secureInit", null);

        // The request of the app's start, waiting on the closed port, reaches the host now.
        System.setProperty("app.mrgs.host", host.baseUrl());
        waitFor(() -> sentToDart(dart, "setDeeplink", host.attributionDeeplink));
    }

    @Test
    public void theAdvertisingIdGoesIntoSecureInitAndToDartAfterIt() throws Exception {
        DartExecutor dart = startLauncher();
        // Waits for the device's advertising id first; otherwise secureInit could answer before
        // the id is set.
        waitFor(() -> MRGSDevice.instance().isAdvertisingIdSet());

        // secureInit returns a JSON string whose advertisingId field is checked against
        // GoogleAdIdStandIn.ID.
        JSONObject init = new JSONObject((String) dart.invokeFromDart(GCFlutterActivity.MAIN_CHANNEL, "secureInit", null).result);
        assertEquals(GoogleAdIdStandIn.ID, init.getString("advertisingId"));

        // The launcher created again (after secureInit) hands the id to Dart.
        startLauncher();
        // Checked on the executor from the first launch, after the second launch has run.
        waitFor(() -> sentToDart(dart, "setAdvertisingId", GoogleAdIdStandIn.ID));
    }
}
