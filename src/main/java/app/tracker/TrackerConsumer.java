/*
 * Receives filled tracker events, drops those failing EventTracker's size check and appends the
 * rest to the list for their normalized endpoint, creating that list on first use. The append and
 * the flush check run under the map's lock, so a flush triggered here already includes the new
 * event. An object that is not an MRGSTrackerEvent fails the cast.
 */
package app.tracker;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.mrgservice.tracker.MRGSTrackerEvent;
import ru.pelraro.mrgservice.utils.optional.Consumer;

import support.util.SupportUtils;

public class TrackerConsumer implements Consumer {

    public final EventTracker tracker;

    public TrackerConsumer(EventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void accept(Object object) {
        MRGSTrackerEvent event = (MRGSTrackerEvent) object;
        if (tracker.isEventValid(event)) {

            synchronized (tracker.eventsByEndpoint) {
                String eventEndpoint = SupportUtils.normalizePath(event.endpoint);
                List<MRGSTrackerEvent> events = tracker.eventsByEndpoint.get(eventEndpoint);
                if(events == null) {
                    events = new ArrayList<MRGSTrackerEvent>();
                    tracker.eventsByEndpoint.put(eventEndpoint, events);
                }
                events.add(event);
                tracker.flushIfNeeded(events);
            }
        }

    }
}
