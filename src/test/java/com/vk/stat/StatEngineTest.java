package com.vk.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Looper;

import app.auth.silent.AnalyticsEventSender;
import app.registration.funnels.FunnelEventTracker;
import app.sdk.api.core.SignedInApiServer;
import app.sdk.stat.storage.SqliteStatStorage;
import com.google.gson.JsonObject;
import com.my.mygamesapp.DeviceStartedApp;
import com.vk.stat.scheme.SchemeStat;
import com.vk.stat.strategy.ObsoleteEventsStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stats.event.ScreenEvent;

@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class StatEngineTest {
    @Rule
    public final SignedInApiServer api = new SignedInApiServer();

    private static ScreenEvent screenEvent(String action) {
        return new ScreenEvent(SchemeStat.EventScreen.NOWHERE, SchemeStat.TypeAction.fromPayload(
                new SchemeStat.TypeVkConnectNavigationItem(SchemeStat.TypeVkConnectNavigationItem.EventType.values()[0], action, "NOWHERE")));
    }

    /** Runs the main looper until the condition holds (40 s at most). */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 4000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Lets the storage and send executors finish what they hold (a send waits on the main looper). */
    private static void drain() throws Exception {
        for (int i = 0; i < 3; i++) {
            Future<?> stored = Stat.g.getValue().submit(() -> { });
            waitFor(stored::isDone);
            Future<?> sent = Stat.h.getValue().submit(() -> { });
            waitFor(sent::isDone);
        }
    }

    /** The stored events of the table whose JSON holds the text. */
    private static int stored(boolean immediate, String text) {
        SqliteStatStorage db = (SqliteStatStorage) Stat.l;
        int count = 0;
        for (String event : db.readBatch(db.getTableName(immediate, false)).events) {
            if (event.toLowerCase().contains(text.toLowerCase())) count++;
        }
        return count;
    }

    private String received() {
        return String.join("\n", api.server.getStatEvents());
    }

    @Test
    public void screenEventIsStoredThenSentToTheApiServerAndRemoved() throws Exception {
        new FunnelEventTracker().trackEvent(SchemeStat.TypeVkConnectNavigationItem.EventType.values()[0], "open_screen");

        waitFor(() -> received().contains("open_screen"));
        assertTrue(received(), received().startsWith("statEvents."));
        drain();
        assertEquals(0, stored(true, "open_screen"));
    }

    @Test
    public void sessionStartIsReportedAsAFirstSession() throws Exception {
        // What SuperappKit.init calls at the app's start (the kit itself starts once per test JVM).
        com.vk.superapp.stats.SuperappSessionStat.INSTANCE.initSession((android.app.Application) api.context,
                new app.superapp.kit.api.dto.AppInfo("7"));
        // The start reads and clears the first-session flag in the background, then reports INIT_SAK
        // (the engine's storage may still hold an earlier test's, so the flag is waited on first).
        waitFor(() -> !api.context.getSharedPreferences("sak_stat", Context.MODE_PRIVATE).getBoolean("sak_first_session", true));
        waitFor(() -> stored(false, "init_sak") + stored(true, "init_sak") > 0 || received().toLowerCase().contains("init_sak"));
    }

    @Test
    public void eventKeptInStorageIsSentOnTheNextStart() throws Exception {
        Context context = api.context;
        drain(); // the start's own sends are done
        Stat.INSTANCE.sendEvent(screenEvent("kept_for_later"));
        drain();
        assertEquals(1, stored(false, "kept_for_later"));
        assertFalse(received().contains("kept_for_later"));

        // The next start initialises the engine as the auth library does.
        Stat.INSTANCE.initialize(context, new Stat.Settings(() -> 1L, new AnalyticsEventSender(), t -> Unit.INSTANCE));

        waitFor(() -> received().contains("kept_for_later"));
        drain();
        assertEquals(0, stored(false, "kept_for_later"));
    }

    /** The id of the event, stored or sent, whose action is the text. */
    private int eventId(String text) {
        SqliteStatStorage db = (SqliteStatStorage) Stat.l;
        String all = received() + db.readBatch(db.getTableName(false, false)).events;
        for (String event : all.split("\\{\"id\":")) {
            if (event.contains("\"" + text + "\"")) return Integer.parseInt(event.substring(0, event.indexOf(',')));
        }
        throw new AssertionError(text + " not found in " + all);
    }

    @Test
    public void anEventReportedWhileTheStartRestoresTheStateContinuesTheSavedIds() throws Exception {
        Context context = api.context;
        drain();
        Stat.INSTANCE.sendEvent(screenEvent("before_restart"));
        drain();
        int before = eventId("before_restart");

        // A new process holds an empty state until the start has read the saved one back.
        Stat.d = new java.util.concurrent.atomic.AtomicReference<>(new app.stat.state.EventState());
        Stat.INSTANCE.initialize(context, new Stat.Settings(() -> 1L, new AnalyticsEventSender(), t -> Unit.INSTANCE));
        Stat.INSTANCE.sendEvent(screenEvent("after_restart"));
        drain();
        assertEquals(before + 1, eventId("after_restart"));
    }

    @Test
    public void refusedBatchStaysStoredAndObsoleteEventsAreDroppedUnsent() throws Exception {
        Context context = api.context;
        List<List<JsonObject>> sent = new ArrayList<>();
        boolean[] accept = {false};
        Stat.INSTANCE.initialize(context, new Stat.Settings(() -> 1L, events -> {
            sent.add(events);
            return accept[0];
        }, t -> Unit.INSTANCE, version("1")));
        Stat.INSTANCE.sendEvent(screenEvent("old_version"), true, false);
        waitFor(() -> !sent.isEmpty());
        drain();
        // Refused: the event stays stored.
        assertEquals(1, stored(true, "old_version"));

        // A start under version 2 calls the version 1 event obsolete: it is dropped, never sent.
        sent.clear();
        accept[0] = true;
        Stat.INSTANCE.initialize(context, new Stat.Settings(() -> 1L, events -> {
            sent.add(events);
            return accept[0];
        }, t -> Unit.INSTANCE, version("2")));
        drain();
        SqliteStatStorage db = (SqliteStatStorage) Stat.l;
        assertEquals(0, DatabaseUtils.queryNumEntries(db.getDb(), db.getTableName(true, false)));
        assertTrue(String.valueOf(sent), sent.isEmpty());

        Stat.INSTANCE.sendEvent(screenEvent("new_version"), true, false);
        waitFor(() -> !sent.isEmpty());
        assertTrue(sent.get(0).toString().contains("new_version"));
    }

    /** Events saved under another version than current are obsolete. */
    private static ObsoleteEventsStrategy version(String current) {
        Lazy<String> tag = LazyKt.lazy(() -> current);
        return new ObsoleteEventsStrategy() {
            @Override
            public boolean isObsolete(String eventVersionTag) {
                return !current.equals(eventVersionTag);
            }

            @Override
            public Lazy<String> getCurrentVersionTag() {
                return tag;
            }
        };
    }
}
