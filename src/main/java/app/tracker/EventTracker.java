/*
 * Buffers tracker events per endpoint and turns them into upload requests. Callers append to
 * eventsByEndpoint while holding that map's lock, and flushIfNeeded flushes when a list reaches 20
 * events or a minute has passed since the last flush. flush copies and clears each non-empty list.
 * sendEvents splits the copy into packets bounded by an estimated size of 131070 and buffers one
 * UploadQueue request per packet. stop forces a flush.
 */
package app.tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.MRGService;
import ru.pelraro.mrgservice.tracker.MRGSTrackerEvent;

import app.service.MrgsUtils;
import app.service.UploadQueue;
import net.jalvovia.request.Request;
import support.util.SupportUtils;

/*
 * Вспомогательный класс для отправки сообщений в endpoint tracker.
 */
public final class EventTracker {
    public static final int FLUSH_INTERVAL_SECONDS = (int) TimeUnit.MINUTES.toSeconds(1);

    /**
     * Guarded by its own monitor; lists are never removed from it, only cleared after being sent.
     */
    public final Map<String, List<MRGSTrackerEvent>> eventsByEndpoint = new HashMap<>();

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built tracker.
     */
    public static volatile EventTracker instance;
    /**
     * Starting at 0 makes the first check flush once the clock reads 60 or more.
     */
    public long lastFlushTime = 0;

    public static EventTracker getInstance() {
        // DCL
        if (instance == null) {
            synchronized(EventTracker.class) {
                if (instance == null) {
                    instance = new EventTracker();
                }
            }
        }
        return instance;
    }

    public boolean isEventValid(MRGSTrackerEvent event) {
        try {
            int eventSize = SupportUtils.getEventSize(event);
            // Events larger than the packet limit could never fit into any packet in sendEvents,
            // so they are rejected here; a failure while computing the size also rejects.
            if (eventSize > 131070) {
                MRGSLog.vp("MRGSTracker trackEvent, couldn't send event, case event size over 128kb");
                MRGSLog.vp("MRGSTracker trackEvent, didn't send event: " + event.toJson());
                return false;
            }
            return true;
        } catch (Throwable t) {
            MRGSLog.vp("MRGSTracker trackEvent, couldn't send event, cause: " + t);
            return false;
        }
    }

    public void flush() {
        // While the service is not initialized, nothing is sent and lastFlushTime stays unchanged,
        // so events keep piling up.
        if(!MRGService.isInitialized()) {
            return;
        }

        synchronized(eventsByEndpoint) {
            lastFlushTime = MrgsUtils.currentTimeSeconds();
            if(eventsByEndpoint.values().isEmpty()) {
                return;
            }

            for(Map.Entry<String, List<MRGSTrackerEvent>> entry : eventsByEndpoint.entrySet()) {
                List<MRGSTrackerEvent> events = entry.getValue();
                if(!events.isEmpty()) {
                    // A copy is sent because the list is cleared right after and stays in the map
                    // for new events.
                    sendEvents(entry.getKey(), new ArrayList<>(events));
                    events.clear();
                }
            }
        }
    }

    public void sendEvents(final String endpoint, final List<MRGSTrackerEvent> events) {
        int totalSize = 0;
        final int maxPacketLimit = 131070;
        ArrayList<List<MRGSTrackerEvent>> eventsList = new ArrayList<>();

        List<MRGSTrackerEvent> currentEventsPack = new ArrayList<>();
        eventsList.add(currentEventsPack);
        for (MRGSTrackerEvent event : events) {
            try {
                int eventSize = SupportUtils.getEventSize(event);

                // The estimate adds one per event already in the pack to the byte totals: with two
                // 70000-byte events, the first gives 0+0+70000 and is added, and the second gives
                // 1+70000+70000=140001, which is over 131070, so it starts a second pack.
                int packetSize = currentEventsPack.size() + totalSize + eventSize;
                if(packetSize > maxPacketLimit ) {
                    // split by packets
                    currentEventsPack = new ArrayList<>();
                    eventsList.add(currentEventsPack);
                    totalSize = 0;
                }
                currentEventsPack.add(event);
                totalSize = totalSize + eventSize;
            } catch (Throwable e) {
                // An event whose size cannot be computed is logged and left out of every pack.
                MRGSLog.vp("MRGSTracker sendSafety, separate event by limit exception: " + e);
            }
        }

        for (final List<MRGSTrackerEvent> eventsPack : eventsList) {
            Request request = UploadQueue.requestFactory.customLogs(endpoint, eventsPack);
            // A pack for which the factory returns no request is dropped.
            if (request != null) {
                UploadQueue.addToBuffer(request);
            }
        }
    }

    public synchronized void flushIfNeeded(List<MRGSTrackerEvent> events) {
        if(events != null && events.size() >= 20 ||
           MrgsUtils.currentTimeSeconds() >= lastFlushTime + FLUSH_INTERVAL_SECONDS) {
            flush();
        }
    }


    /** The app is closing (stop): the tracker events held in memory are handed to the upload queue now. */
    public void stop() {
        flush();
    }
}
