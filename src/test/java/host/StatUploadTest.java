/*
 * Drives the launcher activity under Robolectric and stands in for Dart by calling the stat and
 * log channels on the engine cached under GCFlutterActivity.ENGINE_ID. What reaches the stat host
 * is then read back from ConsoleApp.stat as lines. Each test runs after setup() has built the
 * activity and its cached engine, and stops ConsoleApp's servers in a finally block.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.my.mygamesapp.GCFlutterActivity;

import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Stat and log lines from Dart reach the stat host that the setting names (here the local one). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsoleApp.class)
public class StatUploadTest {
    @Test
    public void statEventsAndLogLinesAreUploadedWithAValidChecksum() throws Exception {
        try {
            Robolectric.buildActivity(GCFlutterActivity.class).setup();
            DartExecutor dart = FlutterEngineCache.getInstance().get(GCFlutterActivity.ENGINE_ID).getDartExecutor();
            // The JSON fields eventId 5, extInfo "hello" and tag 3 are what the matcher below
            // looks for as ev:5, extinf:hello and tag:3.
            dart.invokeFromDart(GCFlutterActivity.STAT_CHANNEL, "addStatEvent", "{\"eventId\":5,\"extInfo\":\"hello\",\"tag\":3}");
            // A log line at level 6 is expected to arrive as event 9, carrying its message as
            // extinf and its level as tag2.
            dart.invokeFromDart(GCFlutterActivity.LOG_CHANNEL, "add", "{\"level\":6,\"msg\":\"from Dart\",\"stack\":\"\"}");

            boolean event = false;
            boolean log = false;
            // Polls for up to 800 rounds of 10 ms, at least 8 s of sleeping, and stops early once
            // both lines are seen; idling the main looper runs whatever the channel handlers
            // posted.
            for (int i = 0; i < 800 && !(event && log); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
                List<String> lines = ConsoleApp.stat.lines();
                event = lines.stream().anyMatch(l -> l.startsWith("EV\tev:5\t") && l.contains("extinf:hello") && l.contains("\ttag:3"));
                log = lines.stream().anyMatch(l -> l.startsWith("EV\tev:9\t") && l.contains("extinf:from Dart") && l.contains("\ttag2:6"));
            }
            // The message lists everything received, so a failure shows what did arrive.
            assertTrue(ConsoleApp.stat.received().toString(), event && log);
            assertTrue(ConsoleApp.stat.received().stream().noneMatch(r -> r.startsWith("REJECTED")));
        } finally {
            ConsoleApp.stopServers();
        }
    }

    /** Dart awaits each stat call, so the device info and tracker calls are answered too. */
    @Test
    public void deviceInfoAndTrackerCallsAreAnswered() {
        try {
            Robolectric.buildActivity(GCFlutterActivity.class).setup();
            DartExecutor dart = FlutterEngineCache.getInstance().get(GCFlutterActivity.ENGINE_ID).getDartExecutor();
            // Only the reply's kind is checked, "success", not any returned value.
            assertEquals("success", dart.invokeFromDart(GCFlutterActivity.STAT_CHANNEL, "addStatDevice", null).kind);
            assertEquals("success", dart.invokeFromDart(GCFlutterActivity.STAT_CHANNEL, "addMyTrackerEvent", "level_up").kind);
        } finally {
            ConsoleApp.stopServers();
        }
    }

    /** Back on the launcher stops it: GCApp sends event 25 and uploads it at once, before stop() returns. */
    @Test
    public void backOnTheLauncherSendsEvent25AtOnce() {
        try {
            ActivityController<GCFlutterActivity> launcher = Robolectric.buildActivity(GCFlutterActivity.class).setup();
            launcher.get().onBackPressed();
            assertTrue(launcher.get().isFinishing());
            launcher.pause().stop();
            // No looper idling or waiting comes between stop() and this check, so the event 25
            // line must already be on the host when stop() returns.
            assertTrue(ConsoleApp.stat.received().toString(),
                    ConsoleApp.stat.lines().stream().anyMatch(l -> l.startsWith("EV\tev:25\t")));
        } finally {
            ConsoleApp.stopServers();
        }
    }
}
