/*
 * Turns stat events into JSON strings while threading event ids through an EventState. Every event
 * takes an id from nextId, and product and navigation events read their parent links from the
 * current and committed states. Product events then become the current state, navigation events
 * become both current and committed, and flushed network events each become current in turn.
 * Timestamps are multiplied by 1000 in toMillis before being written as strings.
 */
package app.stat.state;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.vk.stat.scheme.SchemeStat;

import stats.event.BenchmarkEvent;
import stats.event.ScreenEvent;
import app.stat.events.EventJson;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class EventJsonBuilder {
    /**
     * Separate buffers, so common and image network events fill and flush independently of each
     * other.
     */
    public final EventBatch<SchemeStat.TypeNetworkCommon> commonBatch = new EventBatch<>();
    public final EventBatch<SchemeStat.TypeNetworkImagesItem> imagesBatch = new EventBatch<>();

    /**
     * parentId is the current entry's id and the next argument is the committed entry's id, each 0
     * when missing. Both are read before the new entry goes to setCurrent, so the next event
     * links to this one.
     */
    public final String buildProductEvent(long timestampMs, ScreenEvent base, EventState state) {
        long timeMs = toMillis(timestampMs);
        int eventId = state.nextId();
        String eventTime = String.valueOf(timeMs);
        SchemeStat.EventScreen screen = base.screen;
        EventState.State current = state.getCurrent();
        int parentId = current == null ? 0 : current.getId();
        EventState.State committed = state.getCommitted();
        SchemeStat.EventProductMain main = new SchemeStat.EventProductMain(eventId, eventTime, screen, parentId,
                committed == null ? 0 : committed.getId(), base.event);
        state.setCurrent(new EventState.State(main.getId(), main.getTimestamp()), false);
        return EventJson.toJson(main);
    }

    /**
     * Network common and image events use separate batches and return "" until a batch fills.
     * Other benchmark events are serialized at once and are not passed to setCurrent.
     */
    public final String buildBenchmarkEvent(long timestampMs, BenchmarkEvent base, EventState state) {
        SchemeStat.EventBenchmarkMain.EventItem event = base.event;
        String json;
        if (event instanceof SchemeStat.TypeNetworkCommon) {
            json = addAndFlush(timestampMs, (SchemeStat.TypeNetworkCommon) event, state, commonBatch);
        } else if (event instanceof SchemeStat.TypeNetworkImagesItem) {
            json = addAndFlush(timestampMs, (SchemeStat.TypeNetworkImagesItem) event, state, imagesBatch);
        } else {
            long timeMs = toMillis(timestampMs);
            // Takes an id from state but leaves current and committed as they were.
            SchemeStat.EventBenchmarkMain main = new SchemeStat.EventBenchmarkMain(state.nextId(), String.valueOf(timeMs),
                    base.event);
            json = EventJson.toJson(main);
        }
        return json;
    }

    // Network events are collected until 16 are pending; only then a JSON array is returned.
    public final <T extends SchemeStat.EventBenchmarkMain.EventItem> String addAndFlush(long timestampMs, T event,
            EventState state, EventBatch<T> batch) {
        // Adding comes before the size check, so the 16th call returns JSON for all 16 events and
        // leaves the batch empty.
        batch.packs.add(new EventBatch.Pack<>(timestampMs, event));
        ArrayList<EventBatch.Pack<T>> flushed;
        if (batch.packs.size() < 16) {
            flushed = null;
        } else {
            // The copy lets the batch be cleared before the loop turns its packs into events.
            flushed = new ArrayList<>();
            flushed.addAll(batch.packs);
            batch.packs.clear();
        }
        if (flushed == null) {
            return "";
        }
        ArrayList<String> jsonEvents = new ArrayList<>();
        // Ids are drawn in arrival order and each pack keeps its own timestamp; after the loop,
        // current points at the last pack's event.
        for (EventBatch.Pack<T> pack : flushed) {
            long timeMs = toMillis(pack.timestampMs);
            SchemeStat.EventBenchmarkMain main = new SchemeStat.EventBenchmarkMain(state.nextId(), String.valueOf(timeMs),
                    (SchemeStat.EventBenchmarkMain.EventItem) pack.event);
            jsonEvents.add(EventJson.toJson(main));
            state.setCurrent(new EventState.State(main.getId(), main.getTimestamp()), false);
        }
        Intrinsics.checkNotNullParameter(jsonEvents, "jsonEvents");
        JsonArray array = new JsonArray();
        // Each event string is parsed back: an object is appended, an array's elements are spliced
        // in, and anything else is logged and left out.
        for (String jsonEvent : jsonEvents) {
            JsonElement element = JsonParser.parseString(jsonEvent);
            if (element.isJsonObject()) {
                array.add(element.getAsJsonObject());
                continue;
            }
            if (element.isJsonArray()) {
                array.addAll(element.getAsJsonArray());
                continue;
            }
            Log.w("Stat", "Can't parse event:" + jsonEvent, new IllegalArgumentException("Can't parse event"));
        }
        String json = EventJson.gson.toJson(array);
        Intrinsics.checkNotNullExpressionValue(json, "jsonGSON.toJson(array)");
        return json;
    }

    public final String buildNavEvent(long timestampMs, SchemeStat.EventScreen screen, SchemeStat.TypeNavgo event,
            EventState state) {
        EventState.State committed = state.getCommitted();
        // The previous navigation timestamp comes from the committed state, or is an empty string
        // before any navigation event.
        SchemeStat.TypeNavgo navEvent = event.withPrevNavTimestamp(committed == null ? new String() : committed.getTimestamp());
        long timeMs = toMillis(timestampMs);
        int eventId = state.nextId();
        String eventTime = String.valueOf(timeMs);
        EventState.State current = state.getCurrent();
        int parentId = current == null ? 0 : current.getId();
        // Reads committed again; nothing has changed it since the earlier read, so both give the
        // same state.
        EventState.State committedNav = state.getCommitted();
        SchemeStat.EventProductMain main = new SchemeStat.EventProductMain(eventId, eventTime, screen, parentId,
                committedNav == null ? 0 : committedNav.getId(), navEvent);
        EventState.State next = new EventState.State(main.getId(), main.getTimestamp());
        Intrinsics.checkNotNullParameter(next, "next");
        // Setting both makes the next product event's second id point at this navigation event.
        state.setCurrent(next, false);
        state.setCommitted(next);
        return EventJson.toJson(main);
    }

    /**
     * Example: 42 becomes 42000.
     */
    public final long toMillis(long value) {
        return value * 1000;
    }
}
